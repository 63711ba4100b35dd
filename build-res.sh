#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes go to target/classes, or to
# target/test-aar-classes for test ones), then makes R and the resource APK with Debian's aapt.
set -euo pipefail
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-aar-classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for f in $t/aars/*.aar; do
    n=$(basename "$f" .aar)
    unzip -q -o "$f" -d "$t/aar/$n"
    dest=$t/classes
    case "$n" in androidx.test.*) dest=$t/test-aar-classes ;; esac
    [ -f "$t/aar/$n/classes.jar" ] && unzip -q -o "$t/aar/$n/classes.jar" -d "$dest"
    if [ -d "$t/aar/$n/res" ] && [ -n "$(ls -A "$t/aar/$n/res")" ] && [ "$dest" = "$t/classes" ]; then
        res+=(-S "$t/aar/$n/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$t/aar/$n/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "$extra" -F $t/resources.apk
