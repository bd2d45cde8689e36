#!/bin/bash
# Run by Maven (generate-sources): unpacks the support/WeChat AARs copied to target/aar/{main,test},
# puts their classes on the class path, runs aapt for R and the resource package Robolectric loads.
set -e
T=target; X=$T/aar-x; GEN=$T/generated-sources/r
rm -rf $X; mkdir -p $X $T/classes $T/test-classes $GEN $T/test-classes/com/android/tools
res=(); pkgs=com.to.adsdk:com.to.tosdk:com.to.withdraw
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for a in $T/aar/$kind/*.aar; do
    [ -e "$a" ] || continue
    d=$X/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
    done
    if [ $kind = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      res+=(-S "$d/res")
      pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $GEN -F $T/resources.ap_ --extra-packages $pkgs
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.melvito.goldenball\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
