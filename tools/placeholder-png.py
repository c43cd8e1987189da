# Writes a placeholder PNG for missing art: one solid shape in one colour.
# usage: mkpng.py out.png shape RRGGBB [size]
import sys, zlib, struct, math
out, shape, col = sys.argv[1], sys.argv[2], sys.argv[3]
n = int(sys.argv[4]) if len(sys.argv) > 4 else 48
r, g, b = int(col[0:2], 16), int(col[2:4], 16), int(col[4:6], 16)
def inside(x, y):
    cx = cy = (n - 1) / 2
    if shape == 'square': return 4 <= x < n - 4 and 4 <= y < n - 4
    if shape == 'circle': return (x - cx) ** 2 + (y - cy) ** 2 <= (n / 2 - 3) ** 2
    if shape == 'triangle': return y >= 6 and abs(x - cx) <= (y - 6) / 2 and y < n - 4
    if shape == 'diamond': return abs(x - cx) + abs(y - cy) <= n / 2 - 3
    if shape == 'full': return True
    if shape == 'bar': return 4 <= x < n - 4 and n/2 - 6 <= y < n/2 + 6
    raise SystemExit('shape?')
rows = b''
for y in range(n):
    rows += b'\0' + b''.join(struct.pack('BBBB', r, g, b, 255) if inside(x, y) else b'\0\0\0\0' for x in range(n))
def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
png = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', n, n, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b'')
open(out, 'wb').write(png)
