#!/usr/bin/env python3
"""Resolves the outside libraries of tools/deps.txt for Maven.

AndroidX POMs pin exact version ranges and name AARs, which plain Maven mediation
can't join. This reads the POMs itself, keeps the highest version of each
group:artifact in the closure, puts each AAR's classes.jar into the local
repository as <artifact>-<version>.jar, unpacks the AARs' res/ and R.txt into
target/aars for the resource step, and installs two flattened poms
(local.fennevik:app-deps and app-test-deps) that pom.xml depends on.
"""
import os, re, subprocess, sys, zipfile, shutil, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
REPO = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
WORK = os.path.join(ROOT, 'target', 'deps')
# pinned by pom.xml itself, to the compiler's version
SKIP = {'org.jetbrains.kotlin:kotlin-stdlib', 'org.jetbrains.kotlin:kotlin-stdlib-jdk7',
        'org.jetbrains.kotlin:kotlin-stdlib-jdk8', 'org.jetbrains.kotlin:kotlin-stdlib-common'}
FORCE = {'androidx.collection:collection-ktx': 'androidx.collection:collection'}


def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            q = {'alpha': 0, 'a': 0, 'beta': 1, 'b': 1, 'rc': 2, 'cr': 2}.get(re.sub(r'\d+$', '', p.lower()), 1)
            n = re.search(r'(\d+)$', p)
            out.append((0, q, int(n.group(1)) if n else 0))
    out.append((1, 0, ''))
    return out


def path(g, a, v, ext):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.{ext}')


def fetch(coords, kind):
    """Downloads the given coordinates (type kind) with one Maven run."""
    if not coords:
        return
    os.makedirs(WORK, exist_ok=True)
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v, t in coords)
    pom = os.path.join(WORK, 'fetch-pom.xml')
    open(pom, 'w').write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                         '<groupId>local.fennevik</groupId><artifactId>fetch</artifactId><version>1</version>'
                         f'<packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-B', '-f', pom, 'dependency:resolve', '-Dmaven.repo.local=' + REPO],
                       capture_output=True, text=True)
    if r.returncode:
        missing = [c for c in coords if not os.path.exists(path(c[0], c[1], c[2], c[3]))]
        if missing:
            sys.stderr.write(r.stdout[-3000:])
            sys.exit(f'deps: could not fetch {missing[:5]}')


def strip(t):
    return t.split('}')[-1]


def child(e, name):
    for c in e:
        if strip(c.tag) == name:
            return c
    return None


def text(e, name, default=None):
    c = child(e, name)
    return c.text.strip() if c is not None and c.text else default


class Missing(Exception):
    pass


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            p = path(g, a, v, 'pom')
            if not os.path.exists(p):
                raise Missing(key)
            cls.cache[key] = Pom(g, a, v, ET.parse(p).getroot())
        return cls.cache[key]

    def __init__(self, g, a, v, root):
        self.g, self.a, self.v = g, a, v
        self.packaging = text(root, 'packaging', 'jar')
        par = child(root, 'parent')
        self.parent = None
        if par is not None:
            self.parent = Pom.get(text(par, 'groupId'), text(par, 'artifactId'), text(par, 'version'))
        self.props = dict(self.parent.props) if self.parent else {}
        pr = child(root, 'properties')
        if pr is not None:
            for c in pr:
                self.props[strip(c.tag)] = (c.text or '').strip()
        self.props.update({'project.version': v, 'pom.version': v, 'version': v, 'project.groupId': g,
                           'project.parent.version': self.parent.v if self.parent else v})
        self.managed = dict(self.parent.managed) if self.parent else {}
        dm = child(root, 'dependencyManagement')
        if dm is not None and child(dm, 'dependencies') is not None:
            for d in child(dm, 'dependencies'):
                dg, da, dv = (self.sub(text(d, k)) for k in ('groupId', 'artifactId', 'version'))
                if text(d, 'scope') == 'import':
                    self.managed.update(Pom.get(dg, da, dv).managed)
                elif dv:
                    self.managed[dg + ':' + da] = dv
        self.deps = []
        ds = child(root, 'dependencies')
        for d in (ds if ds is not None else []):
            if text(d, 'scope', 'compile') not in ('compile', 'runtime') or text(d, 'optional') == 'true':
                continue
            dg, da = self.sub(text(d, 'groupId')), self.sub(text(d, 'artifactId'))
            dv = self.sub(text(d, 'version')) or self.managed.get(dg + ':' + da)
            if dv:
                self.deps.append((dg, da, single(dv), text(d, 'type', 'jar')))

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def single(v):
    m = re.match(r'^[\[(]\s*([^,\])]*)', v)
    return m.group(1).strip() if m else v


def resolve(roots):
    while True:
        missing = set()
        sel = resolve_once(roots, missing)
        if not missing:
            return sel
        fetch([(g, a, v, 'pom') for g, a, v in sorted(missing)], 'pom')


def resolve_once(roots, missing):
    best = {}
    for g, a, v in roots:
        k = g + ':' + a
        if k not in best or vkey(v) > vkey(best[k]):
            best[k] = v
    while True:
        seen, queue, changed = set(), list(best_roots(roots, best)), False
        while queue:
            k = queue.pop()
            if k in seen or k in SKIP:
                continue
            seen.add(k)
            g, a = k.split(':')
            try:
                deps = Pom.get(g, a, best[k]).deps
            except Missing as e:
                missing.add(e.args[0])
                continue
            for dg, da, dv, _ in deps:
                dk = dg + ':' + da
                if dk in SKIP:
                    continue
                if dk not in best or vkey(dv) > vkey(best[dk]):
                    best[dk] = dv
                    changed = True
                queue.append(dk)
        for k, base in FORCE.items():
            if k in best and base in best and best[k] != best[base]:
                best[k] = best[base] = max(best[k], best[base], key=vkey)
                changed = True
        if not changed or missing:
            return {k: best[k] for k in seen}


def best_roots(roots, best):
    return [g + ':' + a for g, a, _ in roots]


def install(sel, name):
    out, aars = [], []
    need = []
    for k, v in sorted(sel.items()):
        g, a = k.split(':')
        pom = Pom.get(g, a, v)
        if pom.packaging == 'pom':
            continue
        ext = 'aar' if pom.packaging == 'aar' else 'jar'
        if not os.path.exists(path(g, a, v, ext)):
            need.append((g, a, v, ext))
    fetch(need, 'bin')
    for k, v in sorted(sel.items()):
        g, a = k.split(':')
        pom = Pom.get(g, a, v)
        if pom.packaging == 'pom':
            continue
        if pom.packaging == 'aar' or (os.path.exists(path(g, a, v, 'aar')) and not os.path.exists(path(g, a, v, 'jar'))):
            aar = path(g, a, v, 'aar')
            dest = os.path.join(ROOT, 'target', 'aars', f'{g}_{a}')
            if not os.path.isdir(dest):
                with zipfile.ZipFile(aar) as z:
                    for n in z.namelist():
                        if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml', 'classes.jar'):
                            z.extract(n, dest)
            jar = path(g, a, v, 'jar')
            if not os.path.exists(jar):
                src = os.path.join(dest, 'classes.jar')
                if os.path.exists(src):
                    shutil.copy(src, jar)
                else:
                    with zipfile.ZipFile(jar, 'w'):
                        pass
                with open(os.path.join(os.path.dirname(jar), '_remote.repositories'), 'a') as f:
                    f.write(f'{a}-{v}.jar>=\n')
            aars.append(dest)
        out.append(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                   '</dependency>')
    d = os.path.join(REPO, 'local', 'fennevik', name, '1')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, f'{name}-1.pom'), 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        f'<groupId>local.fennevik</groupId><artifactId>{name}</artifactId><version>1</version>'
        '<packaging>pom</packaging><dependencies>\n' + '\n'.join(out) + '\n</dependencies></project>\n')
    return aars


def main():
    main_roots, test_roots = [], []
    for line in open(os.path.join(HERE, 'deps.txt')):
        line = line.split('#')[0].strip()
        if line.startswith('!'):
            SKIP.add(line[1:])  # a library left out of the closure (not served, and no called code needs it)
        elif line:
            p = line.split(':')
            (test_roots if p[3:] == ['test'] else main_roots).append(tuple(p[:3]))
    sel = resolve(main_roots)
    aars = install(sel, 'app-deps')
    tsel = resolve(test_roots)
    tsel = {k: v for k, v in tsel.items() if k not in sel}
    install(tsel, 'app-test-deps')
    with open(os.path.join(ROOT, 'target', 'aars.txt'), 'w') as f:
        f.write('\n'.join(aars) + '\n')
    print(f'deps: {len(sel)} main, {len(tsel)} test libraries, {len(aars)} AARs')


if __name__ == '__main__':
    main()
