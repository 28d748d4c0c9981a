#!/usr/bin/env python3
"""Rewrites an AAR's res/ (compiled for aapt2) into a form Debian's aapt v1 links: <id> tags become
<item type="id">, and an attr named twice in one declare-styleable is kept once. Usage: SRC DST"""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
shutil.copytree(src, dst)
for root, _, files in os.walk(dst):
    if not os.path.basename(root).startswith('values'):
        continue
    for f in files:
        p = os.path.join(root, f)
        t = open(p, encoding='utf-8').read()
        t = re.sub(r'<id name=', '<item type="id" name=', t)
        t = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r'\1/>', t)
        t = re.sub(r'(<item type="id" name="[^"]*")>\s*</id>', r'\1/>', t)

        def dedupe(m):
            seen = set()
            def one(a):
                n = a.group(1)
                if n in seen:
                    return ''
                seen.add(n)
                return a.group(0)
            t2 = re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?/>', one, m.group(0))
            return re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t2)
        t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
        open(p, 'w', encoding='utf-8').write(t)
# ids that layouts name as @id/ before (or without) any @+id: declared in values
declared, used = set(), set()
for root, _, files in os.walk(dst):
    for f in files:
        t = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
        declared |= set(re.findall(r'<item type="id" name="(\w+)"', t))
        used |= set(re.findall(r'"@id/(\w+)"', t))
missing = sorted(used - declared)
if missing:
    os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
    with open(os.path.join(dst, 'values', 'aapt1_ids.xml'), 'w') as out:
        out.write('<resources>\n' + ''.join(f'  <item type="id" name="{n}"/>\n' for n in missing) + '</resources>\n')
