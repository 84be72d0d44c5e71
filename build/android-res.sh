#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project folder.
# Unpacks every AAR of target/aar (classes into target/classes) and links src/main/res with each
# AAR's res through Debian's aapt, writing the R classes to target/generated-sources/r and the
# resource table to target/resources.ap_ (read by Robolectric through test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.bravatro.wennuanxiaozhen
mkdir -p "$T/classes" "$T/aar-x" "$T/generated-sources/r"

res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir="$T/aar-x/$(basename "$aar" .aar)"
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
      # aapt2 syntax that aapt1 rejects, and an API 31 attribute that framework-res lacks.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' {} +
      find "$dir/res" -name '*.xml' -exec sed -i -e '/android:lStar/d' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${extra[@]}" -I "$FRAMEWORK" -m -J "$T/generated-sources/r" -F "$T/resources.ap_" "${assets[@]}"

# src/main/java gives R$mipmap, R$plurals, R$raw and R$xml as files of their own: drop those
# nested classes from the app's generated R.java (javac would see duplicate classes).
python3 - "$T/generated-sources/r/${APP_PACKAGE//.//}/R.java" <<'PY'
import re, sys
path = sys.argv[1]
src = open(path).read()
for name in ("mipmap", "plurals", "raw", "xml"):
    src = re.sub(r"\n    public static final class %s \{.*?\n    \}\n" % name, "\n", src, flags=re.S)
open(path, "w").write(src)
PY
