#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks every AAR named in target/aars.txt, puts its
# classes on the class path (target/classes), and links the app's and the AARs' resources with
# Debian's aapt into R.java (target/generated-sources/r) and a resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
rm -rf "$T/res-fixed" "$T/generated-sources/r"/*
mkdir -p "$T/res-fixed"

# aapt 1 does not read some forms that newer resources use: rewrite copies of them.
fix_res() {
  local dir=$1
  find "$dir" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"\s+(name="android:)#<attr \1#g'
  find "$dir" -name '*.xml' \( -path '*/layout*' -o -path '*/menu*' -o -path '*/xml*' \) -print0 \
    | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  find "$dir" -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#@navigation/#@xml/#g'
}

res_args=()
packages=()
# The app's own resources come first so that they win; navigation graphs are compiled as xml.
cp -r src/main/res "$T/res-fixed/app"
if [ -d "$T/res-fixed/app/navigation" ]; then
  mkdir -p "$T/res-fixed/app/xml"
  mv "$T/res-fixed/app/navigation"/* "$T/res-fixed/app/xml/"
  rmdir "$T/res-fixed/app/navigation"
fi
fix_res "$T/res-fixed/app"
res_args+=(-S "$T/res-fixed/app")

IFS=: read -r -a aars < "$T/aars.txt" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  out="$T/aar/$name"
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    touch "$out/.done"
  fi
  for jar in "$out/classes.jar" "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    cp -r "$out/res" "$T/res-fixed/$name"
    fix_res "$T/res-fixed/$name"
    res_args+=(-S "$T/res-fixed/$name")
  fi
  if [ -s "$out/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com\.calteto\.lyc$' | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
# Ids are not constants (--non-constant-id), so incrementally compiled classes never keep an old id
# after a resource is added.
aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

# Drop aapt's javadoc comments (they make R.java several times larger and slow javac down), and give
# the app's R the navigation class that aapt 1 cannot make.
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 sed -i -E '/^\s*\/\*\*/,/\*\//d; /^\s*\/\/ /d'
app_r="$T/generated-sources/r/com/calteto/lyc/R.java"
if [ -d src/main/res/navigation ]; then
  nav=$(for f in src/main/res/navigation/*.xml; do n=$(basename "$f" .xml)
    echo "        public static final int $n = com.calteto.lyc.R.xml.$n;"; done)
  python3 - "$app_r" "$nav" <<'EOF'
import sys
p, nav = sys.argv[1], sys.argv[2]
s = open(p).read()
i = s.rstrip().rfind('}')
s = s[:i] + '    public static final class navigation {\n' + nav + '\n    }\n' + s[i:]
open(p, 'w').write(s)
EOF
fi

# Robolectric finds the resource apk (which carries the manifest) through this file.
mkdir -p "$T/classes/com/android/tools"
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > "$T/classes/com/android/tools/test_config.properties"
