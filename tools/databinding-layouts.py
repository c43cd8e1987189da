#!/usr/bin/env python3
"""Turn the app's data-binding layouts into the plain layouts that the data-binding runtime reads.

There is no data-binding compiler in this build, so this does its layout step: every layout whose
root is <layout> loses the <layout> wrapper and its <data> block, its root view gets the tag
"layout/NAME_0" ("layout-sw732dp/NAME_0" in a qualified folder), and each other view that carries a
binding expression (an attribute value starting with "@{" or "@={") gets the tag "binding_N", N
counting from 1 in document order. The expressions themselves are dropped: the binding classes in
src/main/java apply them. In a <merge> layout the top-level views are the roots: the first gets
"layout/NAME_0" and each later one that carries an expression "layout/NAME_N". Every other file is
copied as it is.

Usage: databinding-layouts.py <res dir> <out res dir>
"""
import os
import re
import shutil
import sys
from xml.dom import minidom

ANDROID = "http://schemas.android.com/apk/res/android"
EXPR = re.compile(r"^\s*@=?\{")


def has_expression(el):
    return any(EXPR.match(a.value) for a in el.attributes.values())


def drop_expressions(el):
    for name in [a.name for a in el.attributes.values() if EXPR.match(a.value)]:
        el.removeAttribute(name)


def elements(node):
    return [c for c in node.childNodes if c.nodeType == c.ELEMENT_NODE]


def convert(path, folder, name):
    doc = minidom.parse(path)
    layout = doc.documentElement
    if layout.tagName != "layout":
        return None
    roots = [c for c in elements(layout) if c.tagName != "data"]
    if len(roots) != 1:
        raise SystemExit(f"{path}: a <layout> holds exactly one root besides <data>")
    root = roots[0]
    # The namespaces declared on <layout> move to the new root.
    for attr in list(layout.attributes.values()):
        if attr.name.startswith("xmlns") and not root.hasAttribute(attr.name):
            root.setAttribute(attr.name, attr.value)
    counter = [1]

    def walk(el):
        for child in elements(el):
            if child.tagName != "include" and has_expression(child):
                child.setAttributeNS(ANDROID, "android:tag", f"binding_{counter[0]}")
                counter[0] += 1
            drop_expressions(child)
            walk(child)

    if root.tagName == "merge":
        for i, child in enumerate(elements(root)):
            if i == 0 or has_expression(child):
                index = 0 if i == 0 else counter[0]
                if i != 0:
                    counter[0] += 1
                child.setAttributeNS(ANDROID, "android:tag", f"{folder}/{name}_{index}")
            drop_expressions(child)
            walk(child)
    else:
        root.setAttributeNS(ANDROID, "android:tag", f"{folder}/{name}_0")
        drop_expressions(root)
        walk(root)
    return '<?xml version="1.0" encoding="utf-8"?>\n' + root.toxml() + "\n"


def main(src, out):
    if os.path.exists(out):
        shutil.rmtree(out)
    shutil.copytree(src, out)
    for folder in sorted(os.listdir(out)):
        if not (folder == "layout" or folder.startswith("layout-")):
            continue
        for file in sorted(os.listdir(os.path.join(out, folder))):
            if not file.endswith(".xml"):
                continue
            path = os.path.join(out, folder, file)
            text = convert(path, folder, file[:-4])
            if text is not None:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(text)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
