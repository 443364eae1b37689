#!/usr/bin/env bash
# The project's own build step (run by exec-maven-plugin in generate-sources): unpacks the AARs
# that maven-dependency-plugin copied to target/aars, puts their classes into target/classes,
# applies three lossless rewrites to their resources that Debian's aapt needs, and runs aapt once
# for R and the resources apk (target/resources.ap_, which also carries the assets).
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
res=()
packages=()
for aar in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$t/classes"
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name=("[^"]*")\s*/>#<item type="id" name=\1/>#g' \
      -e 's#"@id/#"@+id/#g; s#>@id/#>@+id/#g' {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's#(<declare-styleable\b.*?</declare-styleable>)#my $s=$1; $s=~s{<attr\b[^>]*name="android:[^>]*>}{my $a=$&; $a=~s/\s+format="[^"]*"//; $a}ge; $s#gse' {} +
    res+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -A src/main/assets \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
# Each library reads its own R at run time: a small R per library package whose nested classes
# extend the app's, so they share its ids without a second full copy.
app="$t/generated-sources/r/com/ero/magicvideo/welvatix/R.java"
sed -i 's/public static final class/public static class/' "$app"
kinds=$(sed -n 's/^ *public static class \([a-z]*\) {/\1/p' "$app")
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  f="$t/generated-sources/r/${p//.//}/R.java"
  mkdir -p "$(dirname "$f")"
  {
    echo "package $p;"
    echo "public final class R {"
    for k in $kinds; do
      echo "  public static final class $k extends com.ero.magicvideo.welvatix.R.$k {}"
    done
    echo "}"
  } > "$f"
done
