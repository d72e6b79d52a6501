#!/bin/sh -e
# Builds the app with no Gradle or SDK, then runs its test under Robolectric.
C=node_modules/@capacitor/android/capacitor/src/main
B=build
rm -rf $B
mkdir -p $B/classes
npm ci
java -jar /usr/share/java/ivy.jar -warn -ivy ivy.xml -cachepath $B/path
CP=$B/classes:src/test/resources
for f in $(tr : ' ' <$B/path); do
  case $f in
  *.aar)
    d=$B/$(basename $f .aar)
    unzip -qo $f -d $d
    CP=$CP:$d/classes.jar
    test -d $d/res && aapt2 compile --dir $d/res -o $d.zip && R="$R -R $d.zip" &&
      P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml);;
  *android-all*) A=$f;;
  *) CP=$CP:$f;;
  esac
done
awk '/ class /{t=$5} / int /{n=$4; if (t == "style") gsub("_", ".", n);
  sub(";", "", $6); print "pl.talvavik.app:" t "/" n " = " $6}' \
  src/main/java/pl/talvavik/app/R.java >$B/ids
aapt2 compile --dir $C/res -o $B/capacitor.zip
aapt2 compile --dir src/main/res -o $B/app.zip
aapt2 link -o $B/app.apk -I $A --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  $R -R $B/capacitor.zip -R $B/app.zip -A src/main/assets -A $C/assets --stable-ids $B/ids \
  --java $B --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -nowarn -d $B/classes -cp $CP:$A $(find src $C $B -name '*.java')
java -cp $CP:$A org.junit.runner.JUnitCore pl.talvavik.app.MainActivityTest
