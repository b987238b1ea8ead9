#!/bin/bash
# unpacks each AAR's classes into target/classes and links all resources with aapt
set -e
t=target; mkdir -p $t/classes $t/generated-sources/r $t/res-fixed
S=(); pk=()
for a in $t/aars/*.aar; do
  n=$(basename $a .aar); d=$t/aar/$n; mkdir -p $d; unzip -qo $a -d $d
  [[ -f $d/classes.jar ]] && (unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'; unzip -qo $d/classes.jar 'META-INF/*.kotlin_module' -d $t/classes 2>/dev/null || true)
  if [[ -d $d/res ]]; then
    mkdir -p $t/res-fixed/$n; cp -r $d/res $t/res-fixed/$n/
    find $t/res-fixed/$n/res -name '*.xml' -path '*values*' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"\/>/d' -e 's|<attr format="[a-z]*" name="\(android:[^"]*\)"/>|<attr name="\1"/>|' {} +
    find $t/res-fixed/$n/res -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    S+=(-S $t/res-fixed/$n/res)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pk+=($p)
  fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${S[@]}" -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.prireren.snip
P
