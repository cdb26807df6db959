#!/usr/bin/env bash
# Build step run by Maven (generate-sources): lays out the sources to compile (src/main/java and
# stubs/ less build-list.txt; the server stand-in stubs/server goes with the tests), unpacks the
# AARs that Maven copied to target/aars (classes into target/classes, res/ for aapt), runs one aapt
# package for the app and every AAR package, and writes the resource config that Robolectric reads
# from the test class path.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/src-main" "$T/src-stubs" "$T/src-server"
cp -al src/main/java "$T/src-main"
cp -al stubs "$T/src-stubs"
rm -rf "$T/src-stubs/server"
mkdir -p "$T/src-server" && cp -al stubs/server "$T/src-server/server"
sed -e 's/#.*//' build-list.txt | while read -r path _; do
  case "$path" in
    "") ;;
    stubs/*) rm -rf "$T/src-$path" ;;
    *) rm -rf "$T/src-main/$path" ;;
  esac
done

mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=() packages=(com.facebook com.sobot.chat com.lib.recharge)
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$T/classes" -x 'META-INF/*'; done
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/app.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

abs=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$abs/$T/app.ap_
android_merged_manifest=$abs/src/main/AndroidManifest.xml
android_custom_package=com.obvenor.gostory
PROPS
