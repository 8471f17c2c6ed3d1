#!/usr/bin/env bash
# Build step run by Maven in the initialize phase (pom.xml): unpacks the AARs that the
# dependency plugin copied, merges their classes into one jar, links the resources with aapt
# (R classes for the app and for each AAR package, plus resources.ap_ for Robolectric), writes
# BuildConfig, and stages the sources that are in the build: src/main/java less build/held-out.txt.
set -euo pipefail
target=$(realpath -m "${1:-target}")
aar=$target/aar
mkdir -p "$aar/x" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

# 1. AARs: classes.jar, libs/*.jar, res/ and the manifest of each, unpacked once.
for f in "$aar"/files/*.aar; do
  d=$aar/x/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
done
if [ ! -f "$aar/aar-classes.jar" ] || [ -n "$(find "$aar/files" -newer "$aar/aar-classes.jar" -name '*.aar')" ]; then
  rm -rf "$aar/merged" && mkdir -p "$aar/merged"
  for j in "$aar"/x/*/classes.jar "$aar"/x/*/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -d "$aar/merged" 2>/dev/null || true; }
  done
  (cd "$aar/merged" && zip -q -r ../aar-classes.jar .)
fi

# 2. The package that the code imports R from, read off the sources (the manifest's package, which
#    gets an R too, aside).
mpkg=$(grep -oE 'package="[^"]+"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
rpkg=$(grep -rhoE '^import [a-z0-9_.]+\.R$' src/main/java | sed -E 's/^import (.*)\.R$/\1/' | grep -vxF "$mpkg" | sort | uniq -c | sort -rn | awk 'NR == 1 {print $2}')

# 3. Resources: the app's, linked over those of every AAR that has some.
if [ ! -d "$aar/res" ] || [ build/aarres.py -nt "$aar/res" ]; then rm -rf "$aar/res"; python3 build/aarres.py "$aar/x" "$aar/res"; fi
res=(-S src/main/res)
pkgs=()
for d in "$aar"/res/*/; do
  res+=(-S "$d")
  pkgs+=("$(grep -oE 'package="[^"]+"' "$aar/x/$(basename "$d")/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# the manifest's package gets an R too, so that new files can import R without naming rpkg
pkgs+=("$mpkg")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package "$rpkg" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# 4. BuildConfig, as the Android build writes it.
mkdir -p "$target/generated-sources/r/${rpkg//.//}"
cat > "$target/generated-sources/r/${rpkg//.//}/BuildConfig.java" <<EOF
package $rpkg;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calvotor.mage2";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR = "production";
}
EOF

# 5. Where Robolectric finds the resources (binary mode, as the Android build tells it).
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=$rpkg
EOF

# 6. The staged sources: every file of src/main/java that is not held out.
rm -rf "$target/staged-src" && mkdir -p "$target/staged-src"
(cd src/main/java && find . -type f | sed 's|^\./||' | sort | comm -23 - <(sort -u "$OLDPWD/build/held-out.txt") \
  | xargs -r cp --parents -t "$target/staged-src")
