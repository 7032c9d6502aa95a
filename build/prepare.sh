#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of each AAR dependency on the class path,
# compiles the resources with Debian's aapt2 into R classes and the resources apk, and writes the
# configuration Robolectric reads from the test class path.
set -euo pipefail
base="$1"      # project root
target="$2"    # build directory
framework=/usr/share/android-framework-res/framework-res.apk
aars="$target/aars"
mkdir -p "$base/src/main/assets" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar"
res_dirs=()
packages=()
for kind in main test; do
  [ -d "$aars/$kind" ] || continue
  for aar in "$aars/$kind"/*.aar; do
    name=$(basename "$aar" .aar)
    out="$target/aar/$name"
    [ "$kind" = test ] && [ -e "$aars/main/$name.aar" ] && continue
    if [ ! -d "$out" ]; then
      mkdir -p "$out" && unzip -qo "$aar" -d "$out"
      if [ -f "$out/classes.jar" ]; then
        dest="$target/classes"; [ "$kind" = test ] && dest="$target/test-classes"
        unzip -qqo "$out/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
      fi
    fi
    if [ "$kind" = main ] && [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
      res_dirs+=("$out/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "com.zennevia.cra.widget:${packages[*]}")
apk="$target/resources.ap_"
flat="$target/flat"
rm -rf "$flat/app" && mkdir -p "$flat/app"
aapt2 compile --dir "$base/src/main/res" -o "$flat/app/main.zip"
aapt2 compile --dir "$base/src/widget/res" -o "$flat/app/widget.zip"
overlays=()
for res in "${res_dirs[@]}"; do
  zip="$(dirname "$res").flat.zip"
  [ -f "$zip" ] || aapt2 compile --dir "$res" -o "$zip"
  overlays+=(-R "$zip")
done
# -R: a later unit wins, so the libraries first, then the widget library, then the app.
aapt2 link -o "$apk" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  --java "$target/generated-sources/r" --extra-packages "$extra" --auto-add-overlay \
  -A "$base/src/main/assets" "${overlays[@]}" -R "$flat/app/widget.zip" -R "$flat/app/main.zip"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_merged_assets=$base/src/main/assets
android_custom_package=it.allianz.mycare
PROPS
