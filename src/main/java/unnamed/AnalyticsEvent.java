/*
 * A plain mutable bean that AnalyticsLogger.track reads: eventId goes up as the event's id and
 * each other non-null field as one parameter. The alias accessors share storage with their fields,
 * so setEventCode("a") followed by setEventId("b") leaves getEventCode() returning "b"; whichever
 * setter runs last wins.
 */
package unnamed;

/**
 * One tracking event of the app's trackers. eventCode is another name of eventId, content of
 * elementContent and position of elementPosition.
 */
public class AnalyticsEvent {
    /**
     * Sent as page_id; like every field here, a null value is left out of the upload.
     */
    private String pageId;
    /**
     * Not a parameter: passed separately as the click's id, and read or written by the eventCode
     * accessors too.
     */
    private String eventId;
    private String eventName;
    /**
     * Sent as element_content; the content accessors reach this same field.
     */
    private String elementContent;
    private String pageTitle;
    /**
     * Sent as element_position; the position accessors reach this same field.
     */
    private String elementPosition;
    /**
     * Goes up under the key element_type, not event_type.
     */
    private String eventType;
    private String eventSource;
    private String category;
    private String value;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventCode() {
        return eventId;
    }

    public void setEventCode(String eventCode) {
        this.eventId = eventCode;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getElementContent() {
        return elementContent;
    }

    public void setElementContent(String elementContent) {
        this.elementContent = elementContent;
    }

    public String getContent() {
        return elementContent;
    }

    public void setContent(String content) {
        this.elementContent = content;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getElementPosition() {
        return elementPosition;
    }

    public void setElementPosition(String elementPosition) {
        this.elementPosition = elementPosition;
    }

    public String getPosition() {
        return elementPosition;
    }

    public void setPosition(String position) {
        this.elementPosition = position;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
