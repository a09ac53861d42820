#!/bin/bash
# Run by the build (pom.xml): R and the resource apk from Debian's aapt, the AARs' classes onto
# the class path, and the config through which Robolectric reads the resources.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes gen test-classes/com/android/tools
for aar in $(find aar -name '*.aar'); do
	unzip -qo "$aar" -d "${aar%.aar}"
	[ ! -f "${aar%.aar}/classes.jar" ] || unzip -qo "${aar%.aar}/classes.jar" -d classes
done
res= packages=
for manifest in $(find aar -name AndroidManifest.xml); do
	[ -d "$(dirname "$manifest")/res" ] || continue
	res="$res -S $(dirname "$manifest")/res"
	packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest")"
done
aapt package -f --auto-add-overlay -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
	-I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" -F app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
	"$(realpath ../src/main/AndroidManifest.xml)" "$PWD/app.ap_" evletra.integrityindia.amazonranktracker \
	> test-classes/com/android/tools/test_config.properties
