#!/usr/bin/env bash
# Called by Maven (generate-sources): copies src/main/java to target/java, less the files that
# android/out-of-build.txt names. kapt, kotlinc and javac read target/java (pom.xml, sourceDirectory).
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=$PWD/target/java
rm -rf "$OUT" && mkdir -p "$OUT"
# One shell pattern per line, relative to src/main/java ('*' also matches '/'); '#' starts a comment.
mapfile -t OUT_OF_BUILD < <(sed 's/#.*//; s/[[:space:]]*$//' android/out-of-build.txt | grep -v '^$')
cd src/main/java
find . -type f -printf '%P\n' | while read -r f; do
  for p in "${OUT_OF_BUILD[@]}"; do [[ $f == $p ]] && continue 2; done
  mkdir -p "$OUT/$(dirname "$f")" && cp "$f" "$OUT/$f"
done
