#!/bin/bash
set -e
npm ci
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -types jar aar bundle -retrieve 'target/[artifact]-[revision].[ext]'
cd target
cap=../node_modules/@capacitor/android/capacitor/src/main
packages=com.getcapacitor.android
for aar in *.aar; do
    unzip -qo $aar -d $aar.d
    mv $aar.d/classes.jar $aar.jar
    [ -d $aar.d/res ] || continue
    aapt2 compile --dir $aar.d/res -o $aar.zip
    packages+=:$(grep -oP 'package="\K[^"]*' $aar.d/AndroidManifest.xml)
done
aapt2 compile --dir $cap/res -o capacitor.zip
aapt2 compile --dir ../src/main/res -o app.zip
awk -F'[ ;]+' '/class/{type=$6} /int/{if(type=="style")gsub("_",".",$5); print "com.alsatec.vat:"type"/"$5" = "$7}' ../src/main/java/com/alsatec/vat/R.java > stable-ids.txt
mkdir -p classes/com/android/tools
aapt2 link -o app.apk -I android-all-*.jar --manifest ../src/main/AndroidManifest.xml -A $cap/assets -A ../src/main/assets \
    --java classes --custom-package com.getcapacitor.android --extra-packages $packages --stable-ids stable-ids.txt *.zip
echo android_resource_apk=app.apk > classes/com/android/tools/test_config.properties
javac -d classes -cp '*' $(find ../src/*/java $cap/java classes -name '*.java')
java -cp 'classes:../src/test/resources:*' org.junit.runner.JUnitCore com.alsatec.vat.MainActivityTest
