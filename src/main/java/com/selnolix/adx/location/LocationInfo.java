package com.selnolix.adx.location;

/**
 * The fields are filled by name from the "key=value" pairs in LocationHandler. A renamed field
 * stops receiving its key.
 */
public class LocationInfo {

    /**
     * With no fix, latitude and longitude stay 0.0 and the strings stay null.
     */
    private double latitude;  //纬度
    private double longitude; //经度
    private int speed;
    private int bearing;
    /**
     * citycode and cityCode are separate fields, each filled only by its own key.
     */
    private String citycode;
    private String adcode;
    private String country;
    private String province;
    private String city;
    private String district;
    private String road;
    private String street;
    private String number;
    /**
     * errorCode defaults to 0 when the key is absent.
     */
    private int errorCode;
    private String errorInfo;

    private int locationType;
    private String locationDetail;
    private String address;
    private String poiid;
    private String floor;

    private String description;
    private long time;
    private String provider;
    private int accuracy;
    /**
     * These boolean fields get getters named isIsOffset and isIsFixLastLocation. The JSON keys
     * still match the field names.
     */
    private boolean isOffset;
    private boolean isFixLastLocation;
    private String coordType;
    private String streetNum;
    private String aoiName;
    private String poiName;
    private String cityCode;

    public int getAccuracy() {
        return accuracy;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }

    public int getBearing() {
        return bearing;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCoordType() {
        return coordType;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public String getDistrict() {
        return district;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getFloor() {
        return floor;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNumber() {
        return number;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiid() {
        return poiid;
    }

    public String getProvider() {
        return provider;
    }

    public String getProvince() {
        return province;
    }

    public String getRoad() {
        return road;
    }

    public int getSpeed() {
        return speed;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public long getTime() {
        return time;
    }

    public boolean isIsFixLastLocation() {
        return isFixLastLocation;
    }

    public boolean isIsOffset() {
        return isOffset;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Some setters return this so calls can be chained. The others return void.
     */
    public LocationInfo setAoiName(String aoiName) {
        this.aoiName = aoiName;
        return this;
    }

    public void setBearing(int bearing) {
        this.bearing = bearing;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public LocationInfo setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setIsFixLastLocation(boolean isFixLastLocation) {
        this.isFixLastLocation = isFixLastLocation;
    }

    public void setIsOffset(boolean isOffset) {
        this.isOffset = isOffset;
    }

    public LocationInfo setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public LocationInfo setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public LocationInfo setPoiName(String poiName) {
        this.poiName = poiName;
        return this;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public LocationInfo setStreetNum(String streetNum) {
        this.streetNum = streetNum;
        return this;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // streetNum, aoiName, poiName and cityCode are left out of this text.
        return "LocationInfo{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", speed=" + speed +
                ", bearing=" + bearing +
                ", citycode='" + citycode + '\'' +
                ", adcode='" + adcode + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", road='" + road + '\'' +
                ", street='" + street + '\'' +
                ", number='" + number + '\'' +
                ", errorCode=" + errorCode +
                ", errorInfo='" + errorInfo + '\'' +
                ", locationType=" + locationType +
                ", locationDetail='" + locationDetail + '\'' +
                ", address='" + address + '\'' +
                ", poiid='" + poiid + '\'' +
                ", floor='" + floor + '\'' +
                ", description='" + description + '\'' +
                ", time=" + time +
                ", provider='" + provider + '\'' +
                ", accuracy=" + accuracy +
                ", isOffset=" + isOffset +
                ", isFixLastLocation=" + isFixLastLocation +
                ", coordType='" + coordType + '\'' +
                '}';
    }
}
