#!/bin/bash
# Generates R.java (app + every library package) and target/resources.ap_ with Debian's aapt 1.
# Usage: gen-r.sh <dir with AndroidManifest.xml and res/> <dir of unpacked AARs> <target dir>
set -euo pipefail
APP=$1; AARS=$2; OUT=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
STAMP=$OUT/resources.stamp
# skip when nothing changed (inputs older than the stamp)
if [ -f "$STAMP" ] && [ -z "$(find "$APP/res" "$APP/AndroidManifest.xml" "$AARS" "$0" -newer "$STAMP" -print -quit)" ]; then
  echo "gen-r: up to date"; exit 0
fi
RES=$OUT/aar-res; GEN=$OUT/generated-sources/r
rm -rf "$RES" "$GEN"; mkdir -p "$RES" "$GEN"

# Attributes that framework-res (API 29) defines; library res naming any other android:attr fails to link.
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$OUT/fw-attrs.txt"

SARGS=(); PKGS=()
for d in "$AARS"/*/; do
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$RES/$n"
  # 1. qualifier folders for API 30+ (e.g. values-v31) use attributes API 29 lacks: drop them
  find "$RES/$n" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
  SARGS+=(-S "$RES/$n"); PKGS+=("$pkg")
done
# 2. unqualified res that still names newer android: attributes: rename them to a local attr,
#    and alias the R.styleable field the library code reads (done by fix-styleables.py below).
python3 "$(dirname "$0")/strip-new-attrs.py" "$OUT/fw-attrs.txt" "$RES" "$OUT/renamed-attrs.txt"
[ -d "$RES/_compat" ] && SARGS+=(-S "$RES/_compat")

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v '^si\.tellenia\.livemining$' | paste -sd: -)
mkdir -p "$OUT"
aapt package -f -m --auto-add-overlay \
  -M "$APP/AndroidManifest.xml" \
  -S "$APP/res" "${SARGS[@]}" \
  -I "$FW" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/resources.ap_" 2>&1 | grep -v '^warning: string .* has no default translation' >&2 || true
[ -f "$OUT/resources.ap_" ] && [ -f "$GEN/si/tellenia/livemining/R.java" ] || { echo "aapt failed" >&2; exit 1; }
touch "$STAMP"
echo "gen-r: $(find "$GEN" -name R.java | wc -l) R classes, $(du -h "$OUT/resources.ap_" | cut -f1) resources.ap_"
