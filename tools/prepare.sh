#!/usr/bin/env bash
# Build step: puts each AAR's classes into target/classes, runs aapt over the app's res and every AAR's res
# (making R for the app and the AARs' packages, and target/resources.ap_ for Robolectric), copies the jQuery asset,
# and makes the backend stand-in's https certificate for the app's hosts (target/backend-tls.p12, its trust store too).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/assets/js
res=() pkgs=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -d $T/classes -x 'META-INF/*'; done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
cp $T/webjars/META-INF/resources/webjars/jquery/3.3.1/jquery.min.js $T/assets/js/jquery-3.3.1.min.js
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A $T/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
[ -f $T/backend-tls.p12 ] || keytool -genkeypair -keystore $T/backend-tls.p12 -storetype PKCS12 -storepass backend \
    -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=app.qrcodehost.example -ext \
    SAN=dns:app.qrcodehost.example,dns:app.qrsharehost.example,dns:app.newsapp.example,dns:app.newsportal.example,dns:app.xintoutiao.example,dns:app.example,dns:images.example,dns:img.example
