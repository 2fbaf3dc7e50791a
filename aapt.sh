#!/bin/sh
# Build step run by Maven (generate-sources): unpacks the AAR dependencies copied to target/aar,
# puts their classes where javac and Robolectric see them, and has Debian's aapt generate R for the
# app and every library with resources, plus the resources apk that Robolectric loads.
set -e
out=target
rm -rf $out/aar/x $out/gen
mkdir -p $out/gen $out/classes $out/aar/x
res= pkgs=
for aar in $out/aar/*.aar; do
    dir=$out/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out/classes
    done
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
# The libraries' resources were compiled for aapt2; rewrite the three forms that aapt 1 rejects.
find $out/aar/x -path '*/res/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
find $out/aar/x -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --extra-packages "${pkgs#:}" -J $out/gen -F $out/resources.ap_
