#!/usr/bin/env python3
"""Rewrites unpacked AAR resources into a form Debian's aapt (v1, API 29 framework) accepts."""
import os
import re
import shutil
import sys

root = sys.argv[1]
macros = {}
value_files = []
xml_files = []
for dirpath, dirnames, filenames in os.walk(root):
    parts = dirpath.split(os.sep)
    if "res" not in parts:
        continue
    folder = parts[-1]
    m = re.search(r"-v(\d+)", folder)
    if m and int(m.group(1)) >= 30 and parts[-2] == "res":
        shutil.rmtree(dirpath)
        dirnames[:] = []
        continue
    for f in filenames:
        if f.endswith(".xml"):
            path = os.path.join(dirpath, f)
            xml_files.append(path)
            if folder.startswith("values"):
                value_files.append(path)

macro_re = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
for path in value_files:
    text = open(path, encoding="utf-8").read()
    for name, value in macro_re.findall(text):
        macros[name] = value.strip()

for path in xml_files:
    text = open(path, encoding="utf-8").read()
    new = macro_re.sub("", text)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r"\1", new)
    new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", new)
    new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    new = new.replace('<attr name="android:lStar"/>', "")
    for _ in range(3):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
    if os.sep + "layout" in path:
        new = re.sub(r'"@id/', '"@+id/', new)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
