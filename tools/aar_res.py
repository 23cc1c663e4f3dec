#!/usr/bin/env python3
"""Rewrites the build copy of AAR values for Debian's aapt v1: <id>/<macro> tags (aapt2 only) become plain items
or are expanded in place, attributes of APIs after 29 are dropped, and a styleable's repeated attribute is kept once."""
import re, sys, pathlib

DROP = re.compile(r'android:(lStar|fontVariationSettings)\b')

macros = {}

def fix(path):
    t = path.read_text(encoding='utf-8')
    o = t
    t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
    for _ in range(3):
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)).strip(), t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
    # androidx.core's own code reads the styleable fields of these two; they stay as plain attrs of the same name
    t = re.sub(r'<attr name="android:(lStar|fontVariationSettings)"\s*/>',
               lambda m: '<attr name="android_%s" format="%s"/>' % (m.group(1), 'float' if m.group(1) == 'lStar' else 'string'), t)
    t = '\n'.join(l for l in t.split('\n') if not DROP.search(l))
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    if path.parent.name.startswith('layout'):
        t = t.replace('"@id/', '"@+id/')
    def dedup(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and a.group(1) in seen and line.strip().endswith('/>'):
                continue
            if a: seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedup, t, flags=re.S)
    if t != o:
        path.write_text(t, encoding='utf-8')

files = [p for root in sys.argv[1:] for p in pathlib.Path(root).rglob('*.xml')]
for p in files:
    macros.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', p.read_text(encoding='utf-8'), re.S))
for p in files:
    fix(p)
