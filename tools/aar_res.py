#!/usr/bin/env python3
"""Rewrites the build copy of AAR values for Debian's aapt v1: <id>/<macro> tags (aapt2 only) become plain items
or are expanded in place, android:lStar (API 31, unknown to the API 29 framework aapt links against) is dropped, and a
styleable's repeated attribute is kept once. With --r DIR it puts android:lStar back into the R classes aapt wrote
(androidx.core reads R.styleable.ColorStateListItem_android_lStar; the runtime's framework has the attribute)."""
import re, sys, pathlib

DROP = re.compile(r'android:lStar\b')
LSTAR = 0x01010647  # android.R.attr.lStar

macros = {}

def fix(path):
    t = path.read_text(encoding='utf-8')
    o = t
    t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
    for _ in range(3):
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)).strip(), t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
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

def patch_r(path):
    t = path.read_text(encoding='utf-8')
    m = re.search(r'public static final int\[\] ColorStateListItem = \{\s*([^}]*)\};', t)
    if not m or 'ColorStateListItem_android_lStar' in t:
        return
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
    ids.append(LSTAR)
    ids.sort()
    at = ids.index(LSTAR)
    t = t.replace(m.group(0), 'public static final int[] ColorStateListItem = {\n            '
                  + ', '.join('0x%08x' % i for i in ids) + '\n        };')
    t = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);',
               lambda n: n.group(1) + str(int(n.group(2)) + (1 if int(n.group(2)) >= at else 0)) + ';', t)
    t = t.replace('public static final int[] ColorStateListItem = {',
                  'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem = {' % at, 1)
    path.write_text(t, encoding='utf-8')

if sys.argv[1] == '--r':
    for p in pathlib.Path(sys.argv[2]).rglob('R.java'):
        patch_r(p)
    sys.exit(0)

files = [p for root in sys.argv[1:] for p in pathlib.Path(root).rglob('*.xml')]
for p in files:
    macros.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', p.read_text(encoding='utf-8'), re.S))
for p in files:
    fix(p)
