#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar/, puts their classes on the
# class path (target/classes) and compiles the app's resources with Debian's aapt, so that R is
# generated for the app and for each library whose resources the code or a library reads.
set -euo pipefail
target=$1
framework_res=$2
cd "$(dirname "$0")/.."
aar_dir=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r"

res_args=()
packages=(com.dorvorix.lib_dialog com.dorvorix.ui_image_chooser_card_2)
for aar in "$aar_dir"/*.aar "$aar_dir"/test/*.aar; do
    name=$(basename "$aar" .aar)
    out=$(dirname "$aar")/$name
    rm -rf "$out" && mkdir -p "$out"
    unzip -qo "$aar" -d "$out"
    [ "$(dirname "$aar")" = "$aar_dir/test" ] && continue
    # dagger-android-support 2.22 is built against the old support library; the generated Dagger
    # classes pass androidx types, so its classes are jetified as the original build did.
    if [ "$name" = dagger-android-support ]; then
        "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$target/jetifier/*" build/Jetify.java \
            "$out/classes.jar" "$out/classes-jetified.jar"
        mv "$out/classes-jetified.jar" "$out/classes.jar"
    fi
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    if [ -d "$out/res" ]; then
        res_args+=(-S "$out/res")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
        # androidx.core's R is the project's own src/main/java/androidx/core/R.java
        [ "$package" != androidx.core ] && packages+=("$package")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework_res" -J "$target/generated-sources/r" \
    --extra-packages "$extra" -F "$target/logistics-server.ap_"
