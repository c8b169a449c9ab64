#!/bin/bash
# Android build steps that Maven has no plugin for here; run by exec-maven-plugin in generate-sources.
# 1. unpacks each library AAR (copied by maven-dependency-plugin) and puts its classes.jar on the class path,
# 2. makes R and the resource package with Debian's aapt (app res first, then the support libraries' res),
# 3. builds the SDK stand-in's native library (stubs/brimenia-sdk/jni) with gcc,
# 4. writes the test_config.properties through which Robolectric finds the manifest and resources.
set -euo pipefail
TARGET="$1"; JAVA_HOME_DIR="$2"; BASE="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$TARGET/classes" "$TARGET/aar-classes" "$TARGET/aar-test-classes" "$TARGET/generated-sources/r" "$TARGET/native" "$TARGET/test-classes/com/android/tools"

RES_ARGS=(); PKGS=()
for aar in "$TARGET"/aar-files/*.aar; do
    dir="$TARGET/aar/$(basename "$aar" .aar)"
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir" 'classes.jar' 'res/*' 'AndroidManifest.xml' || true; }
done
for dir in "$TARGET"/aar/*/; do
    name="$(basename "$dir")"
    if [ -f "$dir/classes.jar" ]; then
        case "$name" in
            *.monitor) dest="$TARGET/aar-test-classes" ;;
            *) dest="$TARGET/aar-classes" ;;
        esac
        (cd "$dest" && unzip -qo "$dir/classes.jar")
    fi
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -1)"
    # Only the support-library generation's resources are linked; the androidx/firebase AARs are needed for classes only.
    case "$pkg" in androidx.*|com.google.*|"") continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        PKGS+=("$pkg")
    fi
done
cp -a "$TARGET/aar-classes/." "$TARGET/classes/"
EXTRA="$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_" --extra-packages "$EXTRA"

gcc -shared -fPIC -I"$JAVA_HOME_DIR/include" -I"$JAVA_HOME_DIR/include/linux" \
    "$BASE/stubs/brimenia-sdk/jni/brimenia_jni.c" -o "$TARGET/native/libbrimenia_jni.so"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=com.brimenia
PROPS
