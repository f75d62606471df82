#!/usr/bin/env bash
# Stands in for Gradle's Android steps: unpacks the AARs (classes onto the class path, resources for
# aapt), makes com.xd.driver.R, the libraries' R classes and the resource APK, and tells Robolectric
# where they are. Run by Maven in generate-sources (pom.xml) after the AAR lists are written.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip
fi
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/rtxt

# Known framework attributes (API 29): an android: attribute outside this list is renamed below.
[ -s $T/aar/fw-attrs.txt ] || aapt dump resources $FW | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z_]*\).*/\1/p' > $T/aar/fw-attrs.txt

# aapt1 cannot read some aapt2-era resources: rewrite them in the unpacked copy.
fix_res() {
  local r=$1
  find $r -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -exec rm -rf {} +
  find $r -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  find $r -path '*/values*' -name '*.xml' -exec perl -0pi -e '
    s/<id name=/<item type="id" name=/g;
    s/<dimen name="([^"]+)">(-?[0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
    s/<attr (?:format="[^"]*" )?name="(android:[A-Za-z]+)"(?: format="[^"]*")?/<attr name="$1"/g;' {} +
  # Material's <macro> values are written in where they are used (twice, for nested ones).
  perl -ne 'print "$1 $2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' $r/values/*.xml > $r/../macros.txt 2>/dev/null || true
  if [ -s $r/../macros.txt ]; then
    find $r -name '*.xml' -exec perl -pi -e 'BEGIN { open M, "'$r'/../macros.txt"; while (<M>) { chomp; my ($k, $v) = split / /, $_, 2; $m{$k} = $v } }
      s/\@macro\/(\w+)/$m{$1}/g; s/\@macro\/(\w+)/$m{$1}/g; s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;' {} +
  fi
  local a
  for a in $(grep -rhoE 'android:[A-Za-z]+' $r | sort -u | cut -d: -f2); do
    grep -qx "$a" $T/aar/fw-attrs.txt && continue
    find $r -name '*.xml' -exec perl -pi -e "
      s/<attr name=\"android:$a\"\\s*\\/>/<attr name=\"android_$a\" format=\"float\"\\/>/g;
      s/<item name=\"android:$a\">[^<]*<\\/item>//g;
      s/\\sandroid:$a=\"[^\"]*\"//g;" {} +
  done
}

# Unpack each AAR once; test-only AARs (brought by Robolectric) go to the test class path.
RES=()
unpack() {
  local aar=$1 out=$2 d=$T/aar/$(basename "$1" .aar)
  if [ ! -d $d ]; then
    unzip -q -o "$aar" -d $d
    [ -d $d/res ] && fix_res $d/res
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -q -o $j -d $out; done
  fi
  [ $out = $T/classes ] && [ -d $d/res ] && RES+=(-S $d/res)
  return 0
}
main=$(tr ':' '\n' < $T/aars-main.txt)
for a in $main; do unpack $a $T/classes; done
for a in $(tr ':' '\n' < $T/aars-test.txt); do
  echo "$main" | grep -qx "$a" || unpack $a $T/test-classes
done

# aapt runs only when something it reads is newer than the resource APK, so R.java keeps its time.
APK=$T/resources.ap_
if [ ! -f $APK ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer $APK | head -1)" ]; then
  aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I $FW -J $T/generated-sources/r --output-text-symbols $T/rtxt -F $APK
  # Each library's R from its own symbols, with the merged values (a symbol missing there gets 0).
  for d in $T/aar/*/; do
    [ -f $d/R.txt ] && [ -s $d/R.txt ] && [ -d $d/res ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    [ "$pkg" = com.xd.driver ] && continue
    mkdir -p $T/generated-sources/r/${pkg//.//}
    awk -v pkg=$pkg 'NR==FNR { v[$2" "$3]=substr($0, index($0,$4)); next }
      { k=$2" "$3; val=(k in v) ? v[k] : ($1=="int" ? "0" : "{ }"); t[$2]=t[$2] "    public static " $1 " " $3 " = " val ";\n" }
      END { printf "package %s;\n\npublic final class R {\n", pkg;
            for (c in t) printf "  public static final class %s {\n%s  }\n", c, t[c]; print "}" }' \
      $T/rtxt/R.txt $d/R.txt > $T/generated-sources/r/${pkg//.//}/R.java
  done
fi

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=com.xd.driver
EOF
