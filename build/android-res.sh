#!/usr/bin/env bash
# Android resources and library classes for the Maven build (generate-sources phase).
#  1. target/main-src: src/main/java and the stand-ins in stubs/src, less the files pom.xml's app.excludes names (both compilers read it).
#  2. AARs from target/aar-files: support-library ones jetified, classes into target/classes
#     (test scope: target/test-classes), res copied to target/aars and made readable by aapt v1.
#  3. Debian's aapt links src/main/res with the libraries' res: target/resources.ap_ (Robolectric reads it),
#     nested R for every library package and the app packages, and for com.comm.res both R forms:
#     nested in generated-sources/r-kotlin (kotlinc only) and flat R$<type> classes in generated-sources/r-flat.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.duo.duo.airs:com.selnolix.adx:com.comm.regular"

rm -rf "$T/main-src"; mkdir -p "$T/main-src"
cp -a src/main/java/. "$T/main-src/"
[ -d stubs/src ] && cp -a stubs/src/. "$T/main-src/"
for f in ${1:-}; do rm -f "$T/main-src/$f"; done

U=$T/aars
rm -rf "$U" "$T/jetified"; mkdir -p "$U" "$T/jetified" "$T/classes" "$T/test-classes"
packages=()
resdirs=()
for scope in provided compile runtime test; do
  for aar in "$T"/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    case "$name" in
      androidx.*|com.google.android.material.*) ;;
      *) java -cp "$T/jetifier-lib/*" build/Jetify.java "$aar" "$T/jetified/$name.aar"; aar="$T/jetified/$name.aar" ;;
    esac
    d=$U/$name; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 reads neither aapt2's <id name=""/> shorthand, nor formats on android: attrs, nor forward @id refs
      find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's/<id\s+name=/<item type="id" name=/g; s/<attr\s+format="[^"]*"\s+name="android:/<attr name="android:/g; s/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      resdirs+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")")
    fi
  done
done

# Every resource type gets a fixed slot: aapt v1 aborts when the first slot is not attr.
P=$T/aapt-pins/values; rm -rf "$T/aapt-pins"; mkdir -p "$P"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for pin in animator:02 bool:04 integer:09 interpolator:0a menu:0c plurals:0e raw:0f xml:12 anim:13 array:14 font:15 fraction:16 navigation:17 transition:18; do
    type=${pin%%:*}; slot=${pin##*:}
    echo "  <item type=\"$type\" name=\"aapt_type_pin_$type\">@null</item>"
    echo "  <public type=\"$type\" name=\"aapt_type_pin_$type\" id=\"0x7f${slot}0000\" />"
  done
  echo '</resources>'
} > "$P/aapt-type-pins.xml"

G=$T/generated-sources
rm -rf "$G/aapt" "$G/r-kotlin" "$G/r-flat"; mkdir -p "$G/aapt" "$G/r-kotlin/com/comm/res" "$G/r-flat/com/comm/res"
extra=$(IFS=:; echo "$APP_PACKAGES:${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$T/aapt-pins" "${resdirs[@]}" \
  -I "$FRAMEWORK" --min-sdk-version 21 --target-sdk-version 29 \
  --custom-package com.comm.res --extra-packages "$extra" \
  -J "$G/aapt" --output-text-symbols "$T" -F "$T/resources.ap_"

mv "$G/aapt/com/comm/res/R.java" "$G/r-kotlin/com/comm/res/R.java"
python3 build/split-r.py "$G/r-kotlin/com/comm/res/R.java" "$G/r-flat/com/comm/res" src/main/java/com/comm/res
