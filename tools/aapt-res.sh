#!/bin/bash
# Compile app res + every AAR's res with Debian's aapt (v1) into
#   - R.java for the app package and for every library package   -> $OUT/gen
#   - a binary resource APK (resources.ap_) for Robolectric       -> $OUT/resources.ap_
#   - com/android/tools/test_config.properties                    -> $OUT/test-config/
# Usage: aapt-res.sh <app module dir> <unpacked aar dir> <out dir>
# Needs: apt-get install aapt android-framework-res   (framework-res.apk is API 29)
set -euo pipefail
shopt -s nullglob
APP=$(cd "$1" && pwd); AARS=$(cd "$2" && pwd); OUT=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$APP/src/main/AndroidManifest.xml" | head -1)
APP_DIR=${APP_PKG//./\/}

# Skip the work when nothing changed (warm builds).
STAMP="$OUT/.inputs"
NEW=$( (find "$APP/src/main/res" "$APP/src/main/AndroidManifest.xml" -printf '%p %T@\n'; find "$AARS" -maxdepth 1 -printf '%p %T@\n'; \
        sha1sum "$0" "$(dirname "$0")/databinding-layouts.py") | sort | sha1sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$NEW" ] && [ -f "$OUT/resources.ap_" ]; then
  echo "aapt-res: up to date"; exit 0
fi
rm -rf "$OUT/gen" "$OUT/gen-app" "$OUT/gen-libs" "$OUT/libres" "$OUT/test-config"; mkdir -p "$OUT/gen" "$OUT/libres"

# The app's data-binding layouts (<layout> roots) become the tagged plain layouts that the
# data-binding runtime reads; there is no data-binding compiler here (see databinding-layouts.py).
python3 "$(dirname "$0")/databinding-layouts.py" "$APP/src/main/res" "$OUT/res-app"

# Library res dirs (order = priority after the app's own res) and packages for R classes.
RES_ARGS=(-S "$OUT/res-app"); PKGS=()
for aar in "$AARS"/*/; do
  name=$(basename "$aar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  # Library code reads R of its own package, so it needs one whenever R.txt is non-empty.
  if [ -s "$aar/R.txt" ] && [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  dst="$OUT/libres/$name"; cp -r "$aar/res" "$dst"
  # aapt v1 + API-29 framework-res cannot handle API 30+ resources:
  #  * drop *-v30..v39 qualifier dirs (android:lStar, splash-screen attrs, dynamic colors ...)
  find "$dst" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
  #  * drop attribute declarations / items that name API 31+ framework attrs
  #  * aapt2-only syntax: <id name=../> short form, format= on android: attrs in styleables
  for f in "$dst"/values*/*.xml; do
    sed -i -e '/android:lStar/d' \
           -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
           -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
           -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$f"
  done
  #  * <macro> (aapt2 only): inline @macro/x references with the macro's value, drop the macros
  if grep -q '<macro ' "$dst/values/values.xml" 2>/dev/null; then
    sed -n 's#^ *<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\b|\2|g#p' "$dst/values/values.xml" > "$OUT/macros-$name.sed"
    sed -i '/<macro /d' "$dst/values/values.xml"
    grep -rl '@macro/' "$dst" | xargs -r sed -i -f "$OUT/macros-$name.sed"
  fi
  #  * aapt v1 resolves @id/x only if x is declared before use: declare every id up front
  declared=$(cat /dev/null "$dst"/values/*.xml 2>/dev/null | grep -oE '<item [^>]*type="id"[^>]*>' | grep -oE 'name="[^"]+"' | cut -d'"' -f2 | sort -u || true)
  ids=$(comm -23 <(grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$dst" --include=*.xml | sed 's#.*/##' | sort -u) <(echo "$declared") || true)
  if [ -n "$ids" ]; then
    mkdir -p "$dst/values"
    { echo '<resources>'; for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$dst/values/aapt1-ids.xml"
  fi
  RES_ARGS+=(-S "$dst")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)

aapt package -f --auto-add-overlay \
  -M "$APP/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" --min-sdk-version 24 --target-sdk-version 35 \
  --extra-packages "$EXTRA" -m -J "$OUT/gen" -F "$OUT/resources.ap_"

# androidx.core's colour-state-list inflater reads R.styleable.ColorStateListItem_android_lStar on
# API 31+; that framework attr was dropped above, so the field points at the item's app lStar.
find "$OUT/gen" -name R.java -exec sed -i -E \
  's/^( *public static final int ColorStateListItem_)lStar( *= *[0-9]+;)/&\n\1android_lStar\2/' {} +

# Kotlin only needs the app's R; library R classes (big) go to a dir that only javac compiles.
mkdir -p "$OUT/gen-app/$(dirname $APP_DIR)" "$OUT/gen-libs"
mv "$OUT/gen/$APP_DIR" "$OUT/gen-app/$(dirname $APP_DIR)/"
cp -r "$OUT/gen/." "$OUT/gen-libs/"; rm -rf "$OUT/gen"

# Robolectric (binary resources mode) finds the app through this file on the test class path.
mkdir -p "$OUT/test-config/com/android/tools"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$APP/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "$NEW" > "$STAMP"
echo "aapt-res: R for $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages + app; $(du -h "$OUT/resources.ap_" | cut -f1) resource apk"
