#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class path, res/ into aapt), patches their res for
# Debian's aapt v1, builds R and the resource package, and tells Robolectric where they are.
# Called by Maven (generate-sources) with the build directory as its argument.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aars=$target/aars
unpacked=$target/aar-unpacked
rdir=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
# R classes that the app's files and the libraries' own code read.
packages="com.ys.peaswalk:com.zm.sport_zy:androidx.appcompat:androidx.appcompat.resources:androidx.core"
packages+=":androidx.fragment:androidx.savedstate:androidx.startup:androidx.cardview"
packages+=":androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.recyclerview"
packages+=":androidx.transition:androidx.viewpager2:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel"
packages+=":com.bumptech.glide:com.chad.library:com.google.android.material"

rm -rf "$unpacked" "$rdir"
mkdir -p "$unpacked" "$rdir" "$target/classes" "$target/test-classes/com/android/tools"
resdirs=()
for aar in "$aars"/*/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  if [ -d "$dir/res" ]; then
    # aapt v1: <id name=""/> is not an item; android: attrs inside styleables must not redefine a format;
    # forward references to ids need "@+id/".
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$dir/res")
  fi
  # Kotlin finds top-level functions through META-INF/*.kotlin_module; the rest of META-INF stays out.
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || true
    unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
  done
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -J "$rdir" -F "$target/resources.apk" --extra-packages "$packages" \
  -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.gx.mbspbz
EOF
