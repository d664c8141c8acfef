#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs, puts their classes in target/classes, links
# the app's and the AARs' resources with Debian's aapt into R classes and target/resources.ap_
# (assets included), and writes the test config through which Robolectric finds them.
set -e
cd target
res= pkgs=com.raldator.cn_surnames:com.raldator.wifi_speed_module.ui
for f in aar/*.aar; do
    d=${f%.aar}
    rm -rf "$d" && unzip -qo "$f" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    if [ -d "$d/res" ]; then
        res="$res -S $d/res"
        # aapt v1 rejects a format on android: attributes inside declare-styleable.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/<attr format="[^"]*" (name="android:)/<attr \1/' {} +
    fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package com.raldator.poems.ui --extra-packages "$pkgs" -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.raldator.poems.ui\n' \
    "$(realpath ../src/main/AndroidManifest.xml)" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
