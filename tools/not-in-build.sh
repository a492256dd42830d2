#!/usr/bin/env bash
# Prints the files that the README lists as not yet in the build (one path a line).
sed -n '/<!-- not-in-build:start -->/,/<!-- not-in-build:end -->/p' "${1:-.}/README.md" | grep -o '^- `[^`]*`' | tr -d '`' | cut -c3-
