#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies left in target/aar,
# makes R with Debian's aapt (the app's and each library's) and the resource apk, and writes
# Robolectric's test_config.properties.
set -e
T=$PWD/target
RES=""
PACKAGES=""
for scope in main test; do
    out=$T/classes
    [ $scope = test ] && out=$T/test-classes
    mkdir -p "$out"
    for aar in "$T"/aar/$scope/*.aar; do
        [ -f "$aar" ] || continue
        dir=$T/aar/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        if [ $scope = main ]; then
            [ -d "$dir/res" ] && RES="$RES -S $dir/res"
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            case ":$PACKAGES:" in *":$pkg:"*) ;; *) PACKAGES="${PACKAGES:+$PACKAGES:}$pkg" ;; esac
        fi
    done
done

mkdir -p "$T/generated-sources/r" "$T/android"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $RES -A src/main/assets --extra-packages "$PACKAGES" \
    -J "$T/generated-sources/r" -F "$T/android/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=solritro.encode.smartvoicecontrol
EOF
