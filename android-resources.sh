#!/bin/sh
# Run by Maven in generate-sources. Unpacks the classes of the AARs that copy-dependencies put in
# target/aar (test-only ones into target/test-classes), makes R and the resource apk with aapt, and
# tells Robolectric where the manifest and the resource apk are.
set -e
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/android"
res=""
pkgs=""
for kind in main test; do
    [ $kind = main ] && out="$T/classes" || out="$T/test-classes"
    for aar in $(find "$T/aar/$kind" -name '*.aar' 2>/dev/null | sort); do
        d="$T/aar/x/$(basename "$aar" .aar)"
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        if [ $kind = main ] && [ -d "$d/res" ]; then
            res="$res -S $d/res"
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
            pkgs="$pkgs${pkgs:+:}$pkg"
        fi
    done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/android/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=ralnerio.vinternete.com.voicechangerfha
PROPS
