#!/usr/bin/env bash
# Compiles Android resources with Debian's aapt (v1):
#   app res (src/main/res) + every unpacked AAR's res/ (as overlays) -> resource apk + R.java
# usage: aapt.sh BASEDIR AARS_DIR OUT_DIR FRAMEWORK_RES_APK APP_EXTRA_PACKAGES [extra aapt args...]
set -euo pipefail
BASEDIR=$1; AARS=$2; OUT=$3; FRAMEWORK=$4; APP_PKGS=$5; shift 5
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
# the first commit's R tables pin the ids of the resources that they name (build/pin-ids.py)
python3 "$BASEDIR/build/pin-ids.py" "$BASEDIR/src/main/java" "$BASEDIR/src/main/res" "$OUT/pins/values/public.xml"
RES_ARGS=(-S "$BASEDIR/src/main/res" -S "$OUT/pins")          # first -S wins on duplicates
PKGS=(${APP_PKGS//:/ })
while IFS= read -r m; do
  d=$(dirname "$m")
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$m" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  # an AAR whose R.txt is non-empty has code that reads <pkg>.R
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then PKGS+=("$pkg"); fi
done < <(find "$AARS" -name AndroidManifest.xml | sort)

rm -rf "$OUT/r"; mkdir -p "$OUT/r"
EXTRA=()
if [ ${#PKGS[@]} -gt 0 ]; then EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")"); fi
set -x
# src/main/assets go into the apk: Robolectric (binary resources) reads assets from it
ASSETS=(); if [ -d "$BASEDIR/src/main/assets" ]; then ASSETS=(-A "$BASEDIR/src/main/assets"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${EXTRA[@]}" "${ASSETS[@]}" \
  -J "$OUT/r" -F "$OUT/resources.ap_" "$@"
