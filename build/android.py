#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for, run in generate-sources.

1. Puts the classes of every AAR dependency on the class path: classes.jar and libs/*.jar of each
   AAR in target/aars/main go into target/classes, those of target/aars/test into target/test-classes.
2. Compiles src/main/res with the AARs' resources in one aapt run: R for com.lanmedor.ui and
   com.lanmedor.core (the same ids), the resource APK and R.txt.
3. Writes an R class for each library package with resources, with the app's ids.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and
   resource APK are.

Usage: android.py <project dir> <target dir>
"""
import io
import os
import re
import subprocess
import sys
import zipfile

FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.lanmedor.ui'
EXTRA_PACKAGES = 'com.lanmedor.core'


def extract_classes(aar, classes_dir):
    """Unzips the AAR's jars into classes_dir once; the marker lives inside classes_dir, so a deleted
    classes_dir extracts again."""
    marker = os.path.join(classes_dir, '.aars', os.path.basename(aar))
    if os.path.exists(marker):
        return
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    for member in jar.namelist():
                        if (not member.startswith('META-INF/') or member.endswith('.kotlin_module')) and not member.endswith('/'):
                            jar.extract(member, classes_dir)
    os.makedirs(os.path.dirname(marker), exist_ok=True)
    open(marker, 'w').close()


def fix_resource(path, in_values):
    """Rewrites the newer resource syntax that aapt v1 rejects."""
    with open(path, encoding='utf-8') as f:
        text = f.read()
    fixed = text
    if in_values:
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
        fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
        fixed = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', fixed)
        fixed = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', fixed)
    else:
        fixed = fixed.replace('"@id/', '"@+id/')
    if fixed != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(fixed)


def unpack_resources(aar, out):
    """Unpacks res/, R.txt and the manifest of the AAR into out; returns (res dir or None, package)."""
    if not os.path.exists(os.path.join(out, '.done')):
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry.startswith('res/') or entry in ('R.txt', 'AndroidManifest.xml'):
                    z.extract(entry, out)
        res = os.path.join(out, 'res')
        if os.path.isdir(res):
            for folder in os.listdir(res):
                for name in os.listdir(os.path.join(res, folder)):
                    if name.endswith('.xml'):
                        fix_resource(os.path.join(res, folder, name), folder.startswith('values'))
        open(os.path.join(out, '.done'), 'w').close()
    with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    res = os.path.join(out, 'res')
    has_res = os.path.isdir(res) and any(os.listdir(os.path.join(res, d)) for d in os.listdir(res))
    return (res if has_res else None), package


def read_symbols(path):
    """R.txt lines 'int[] styleable Foo { 0x1, 0x2 }' / 'int id bar 0x7f0a0001' as {(type, name): (java type, value)}."""
    symbols = {}
    if os.path.exists(path):
        with open(path, encoding='utf-8') as f:
            for line in f:
                parts = line.split(None, 3)
                if len(parts) == 4:
                    symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(package, library_symbols, app_symbols, gen_dir):
    types = {}
    for (kind, name) in library_symbols:
        if (kind, name) in app_symbols:
            types.setdefault(kind, []).append(name)
    if not types:
        return
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(types):
        lines.append('  public static final class %s {' % kind)
        for name in sorted(types[kind]):
            java_type, value = app_symbols[(kind, name)]
            lines.append('    public static final %s %s = %s;' % (java_type, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(gen_dir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    base, target = sys.argv[1], sys.argv[2]
    classes, test_classes = os.path.join(target, 'classes'), os.path.join(target, 'test-classes')
    gen_dir = os.path.join(target, 'generated-sources', 'r')
    symbols_dir = os.path.join(target, 'r-txt')
    apk = os.path.join(target, 'resources.ap_')
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    libraries = []
    for kind, out_dir in (('main', classes), ('test', test_classes)):
        folder = os.path.join(target, 'aars', kind)
        for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            aar = os.path.join(folder, name)
            extract_classes(aar, out_dir)
            if kind == 'main':
                unpacked = os.path.join(target, 'aar-res', name[:-4])
                res, package = unpack_resources(aar, unpacked)
                if res:
                    libraries.append((res, package, os.path.join(unpacked, 'R.txt')))
    os.makedirs(gen_dir, exist_ok=True)
    os.makedirs(symbols_dir, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-I', FRAMEWORK_RES, '-S', os.path.join(base, 'src', 'main', 'res')]
    for res, _, _ in libraries:
        command += ['-S', res]
    command += ['-J', gen_dir, '--custom-package', APP_PACKAGE, '--extra-packages', EXTRA_PACKAGES,
                '--output-text-symbols', symbols_dir, '-F', apk]
    subprocess.run(command, check=True)
    app_symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    for _, package, r_txt in libraries:
        if package not in (APP_PACKAGE, EXTRA_PACKAGES):
            write_library_r(package, read_symbols(r_txt), app_symbols, gen_dir)
    config = os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, APP_PACKAGE))


if __name__ == '__main__':
    main()
