#!/usr/bin/env bash
# Unpacks the resolved AARs (their classes into target/classes, test-only ones into
# target/test-classes) and runs Debian's aapt2 over their resources and src/main/res: R for the
# app and for every library package whose R the library classes read, and the resource package
# and test config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
APP=com.elnelix.dualwindowformultitasking.screen_splitter
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
main=$(tr ':' '\n' < $T/aars-main.txt)
res=() pkgs=()
for aar in $main; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$T/aars/$name.flata.zip"
    fi
  fi
  [ -f "$T/aars/$name.flata.zip" ] && res+=(-R "$T/aars/$name.flata.zip")
  # Packages whose R the library's classes read at run time.
  if [ -f "$dir/classes.jar" ]; then
    pkgs+=($(unzip -p "$dir/classes.jar" 2>/dev/null | grep -aoE '[a-z][a-z0-9_]*(/[a-z0-9_]+)+/R\$[a-z]+' | sed 's#/R\$.*##; s#/#.#g' | sort -u || true))
  fi
done
for aar in $(tr ':' '\n' < $T/aars-test.txt); do
  case " $main " in *" $aar "*) continue;; esac
  dir=$T/aars/test-$(basename "$aar" .aar)
  [ -d "$dir" ] || { unzip -qo "$aar" -d "$dir"; [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/test-classes; }
done
rm -rf $T/aars/app.flata.zip $T/generated-sources/r/*
aapt2 compile --dir src/main/res -o $T/aars/app.flata.zip
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v "^$APP\$" | sort -u | paste -sd: -)
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml "${res[@]}" -R $T/aars/app.flata.zip \
  --auto-add-overlay --custom-package $APP --extra-packages "$extra" \
  --java $T/generated-sources/r -o $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
EOF
