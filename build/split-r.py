"""Writes aapt's nested com.comm.res.R as top-level classes R$<type> (Java imports them by binary name)
and an R whose fields name them (so that Java's R.id.x resolves too). Types with a hand-written
R$<type>.java in the source tree keep it."""
import os, re, sys

source, out, handwritten = sys.argv[1:4]
text = open(source).read()
types = []
for m in re.finditer(r'\n    public static final class (\w+) \{(.*?)\n    \}', text, re.S):
    name, body = m.group(1), m.group(2)
    types.append(name)
    if os.path.exists(os.path.join(handwritten, 'R$%s.java' % name)):
        continue
    with open(os.path.join(out, 'R$%s.java' % name), 'w') as f:
        f.write('package com.comm.res;\n\npublic final class R$%s {%s\n}\n' % (name, body))
with open(os.path.join(out, 'R.java'), 'w') as f:
    f.write('package com.comm.res;\n\npublic final class R {\n')
    for name in types:
        f.write('    public static final R$%s %s = null;\n' % (name, name))
    f.write('}\n')
