#!/usr/bin/env python3
"""Unpacks the AARs, puts their classes on the class path, and makes R and the resource package with aapt.

Usage: resources.py TARGET_DIR APP_PACKAGE
- target/aars/*.aar (copied by maven-dependency-plugin) are unpacked under target/aar/;
  each classes.jar and libs/*.jar is extracted into target/classes.
- aapt1 cannot read some constructs of current library XML; they are rewritten mechanically,
  and resource folders for API 30 and up are left out (the framework table aapt reads is API 29).
- aapt writes the app's R, R.txt and target/resources.ap_ (read by Robolectric); each library
  package gets an R holding only its own symbols, valued from the merged R.txt.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target, app_package = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
classes = os.path.join(target, "classes")
os.makedirs(classes, exist_ok=True)


def api_level(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


NEWER_ATTRS = ("lStar",)  # framework attributes past API 29


def fix_values(text, macros):
    text = re.sub(r'<attr name="android:(%s)"\s*/>' % "|".join(NEWER_ATTRS), "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]+"', r"\1", text)
    text = re.sub(r'<attr format="[^"]+" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def fix_res(src, dst):
    """Copies a library's res/ to dst with the rewrites that aapt1 needs."""
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[name] = value.strip()
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith("values"):
                text = fix_values(text, macros)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(d, "w", encoding="utf-8").write(text)


libraries = []  # (package, res dir, R.txt)
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(target, "aar", name)
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist()
                                           if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        if os.path.isdir(os.path.join(out, "res")):
            fix_res(os.path.join(out, "res"), os.path.join(out, "res-fixed"))
        open(os.path.join(out, ".done"), "w").close()
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    libraries.append((package, os.path.join(out, "res-fixed"), os.path.join(out, "R.txt")))

gen_r = os.path.join(target, "gen-r")
shutil.rmtree(gen_r, ignore_errors=True)
os.makedirs(gen_r)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", gen_r, "-F", os.path.join(target, "resources.ap_"), "--output-text-symbols", target]
for res in [os.path.join(root, "src/main/res")] + [lib[1] for lib in libraries]:
    if os.path.isdir(res):
        command += ["-S", res]
if os.path.isdir(os.path.join(root, "src/main/assets")):
    command += ["-A", os.path.join(root, "src/main/assets")]
subprocess.run(command, check=True)

merged = {}
for line in open(os.path.join(target, "R.txt"), encoding="utf-8"):
    kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
    merged[(rtype, name)] = (kind, value)

for package, _, rtxt in libraries:
    if package == app_package or not os.path.exists(rtxt):
        continue
    types = {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            # a styleable index of a dropped newer framework attribute points at the app attribute of that name
            alias = re.sub(r"_android_(%s)$" % "|".join(NEWER_ATTRS), r"_\1", parts[2])
            if (parts[1], alias) in merged:
                types.setdefault(parts[1], []).append((parts[2], alias))
    folder = os.path.join(gen_r, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for rtype, names in sorted(types.items()):
            f.write(f"  public static final class {rtype} {{\n")
            for n, alias in names:
                kind, value = merged[(rtype, alias)]
                value = value.replace("{", "new int[] {") if kind == "int[]" else value
                f.write(f"    public static final {kind} {n} = {value};\n")
            f.write("  }\n")
        f.write("}\n")
