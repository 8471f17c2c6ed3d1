#!/usr/bin/env python3
"""Build step (build/prepare.sh): copies the res/ folder of each unpacked AAR into OUT, rewritten
into the older form that Debian's aapt reads: <id> tags as <item type="id">, <macro> values
inlined where they are used, @id/ references as @+id/, percentages in dimens as dp, formats of framework
attributes and attributes repeated in one declare-styleable dropped, and framework
attributes and folders newer than framework-res.apk (API 29) left out. Usage: aarres.py UNPACKED_AARS_DIR OUT_DIR"""
import os, re, shutil, subprocess, sys

src_root, out_root = sys.argv[1], sys.argv[2]
known = set(re.findall(r'attr/(\w+)', subprocess.run(
    ['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'],
    capture_output=True, text=True).stdout))

macros = {}
newer = set()
for lib in sorted(os.listdir(src_root)):
    vals = os.path.join(src_root, lib, 'res', 'values', 'values.xml')
    if os.path.isfile(vals):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(vals, encoding='utf-8').read()):
            macros[name] = value.strip()


def fix(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for _ in range(3):
        text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), '@null'), text)

    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            # a framework attribute that API 29 lacks keeps its index (and the library's
            # Styleable_android_x field) through a never-set attribute of the app named android_x
            line = re.sub(r'<attr (?:format="[^"]*" )?name="android:(\w+)"[^/]*/>',
                          lambda n: n.group(0) if n.group(1) in known else
                          (newer.add(n.group(1)), f'<attr name="android_{n.group(1)}"/>')[1], line)
            a = re.search(r'<attr [^>]*name="([^"]+)"', line)
            if a and '/>' in line:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            lines.append(line)
        return '\n'.join(lines)
    text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
    text = re.sub(r'(<dimen name="[^"]+">[\d.]+)%</dimen>', r'\1dp</dimen>', text)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    # framework attributes that API 29 lacks: in styles, declare-styleables and element attributes
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


for lib in sorted(os.listdir(src_root)):
    res = os.path.join(src_root, lib, 'res')
    if not os.path.isdir(res):
        continue
    out = os.path.join(out_root, lib)
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(res):
        rel = os.path.relpath(d, res)
        if any(int(v) > 29 for v in re.findall(r'-v(\d+)', rel)):
            continue
        os.makedirs(os.path.join(out, rel), exist_ok=True)
        for f in files:
            s, t = os.path.join(d, f), os.path.join(out, rel, f)
            if f.endswith('.xml'):
                open(t, 'w', encoding='utf-8').write(fix(open(s, encoding='utf-8').read()))
            else:
                shutil.copyfile(s, t)

if newer:
    # one definition of each stand-in attribute, beside the first library's resources
    first = sorted(d for d in os.listdir(out_root) if os.path.isdir(os.path.join(out_root, d)))[0]
    with open(os.path.join(out_root, first, 'values', 'newer-framework-attrs.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <attr name="android_{n}" format="reference|string|color|dimension|float|integer|boolean|fraction"/>\n'
                                            for n in sorted(newer)) + '</resources>\n')
