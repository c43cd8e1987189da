#!/usr/bin/env python3
"""Stand-in for the app's REST backend (https://api.listenapp.example/api/); NOT the real service.

It keeps its own accounts, sessions, subscriptions, coupons, library and content state, and serves
the routes of the app's Retrofit interfaces (AuthApi, AccountApi, ContentAPI) plus generated media.
It listens on loopback and is an HTTPS proxy for that one host: a client sends
`CONNECT api.listenapp.example:443`, then speaks TLS to it with cert.pem (CN/SAN
api.listenapp.example). Plain HTTP to /api/... and /media/... works too, for local checks.

    python3 server.py --port 0 [--token-ttl SECONDS] [--db state.sqlite]

The first line on stdout is `listening 127.0.0.1:PORT`. See README.md for the JVM settings.
"""
import argparse
import json
import os
import re
import secrets
import socketserver
import ssl
import sys
import traceback
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

import accounts
import content
import welrezo
from common import API_HOST, ApiError, Ctx, State

ROUTES = [(m, re.compile("^" + p + "$"), f, a) for m, p, f, a in accounts.ROUTES + content.ROUTES]
# Test-only routes under /standin/, answered on plain loopback HTTP only (never through the app's tunnel).
STANDIN_ROUTES = [(m, re.compile("^" + p + "$"), f, a) for m, p, f, a in accounts.STANDIN_ROUTES + content.STANDIN_ROUTES]
# Welrezo's API (the app's Welrezo client, under /welrezo/), on plain loopback HTTP.
WELREZO_ROUTES = [(m, re.compile("^" + p + "$"), f, a) for m, p, f, a in welrezo.ROUTES]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    timeout = 120
    tunneled = False

    def log_message(self, fmt, *args):
        if self.server.cfg.verbose:
            sys.stderr.write("%s %s\n" % ("https" if self.tunneled else "http", fmt % args))

    def do_CONNECT(self):
        if self.tunneled or self.path.lower() != API_HOST + ":443":
            self.send_plain(403, b"this proxy only tunnels to " + API_HOST.encode() + b":443\n")
            self.close_connection = True
            return
        self.send_response(200, "Connection established")
        self.end_headers()
        self.wfile.flush()
        try:
            tls = self.server.tls.wrap_socket(self.connection, server_side=True)
        except (ssl.SSLError, OSError):
            self.close_connection = True
            return
        self.connection, self.tunneled = tls, True
        self.rfile = tls.makefile("rb", -1)
        self.wfile = socketserver._SocketWriter(tls)

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def do_PUT(self):
        self.dispatch("PUT")

    def do_DELETE(self):
        self.dispatch("DELETE")

    def send_plain(self, status, data, ctype="text/plain", headers=None):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def dispatch(self, method):
        url = urlsplit(self.path)
        path = url.path
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if path.startswith("/media/"):
            return self.send_media(path[len("/media/"):])
        status, body, headers = 404, ApiError(404, "not_found", "No route for %s %s" % (method, path)).body(), {}
        try:
            routes = ROUTES if path.startswith("/api/") else STANDIN_ROUTES if path.startswith(
                "/standin/") and not self.tunneled else WELREZO_ROUTES if path.startswith(
                "/welrezo/") and not self.tunneled else None
            if routes:
                route = path[path.index("/", 1) + 1:]
                matches = [(f, a, m) for verb, rx, f, a in routes for m in [rx.match(route)] if m and verb == method]
                if matches:
                    func, auth, match = matches[0]
                    try:
                        payload = json.loads(raw) if raw.strip() else {}
                    except ValueError:
                        raise ApiError(400, "bad_request", "The body is not valid JSON")
                    ctx = Ctx(self.server, method, parse_qs(url.query, keep_blank_values=True), payload, self.headers)
                    with self.server.state.lock:
                        accounts.authenticate(ctx, auth)
                        result = func(ctx, *match.groups())
                        if method != "GET":
                            self.server.state.save()
                    status, body, headers = result if isinstance(result, tuple) else (200, result, {})
        except ApiError as e:
            status, body, headers = e.status, e.body(), {}
        except Exception:
            traceback.print_exc()
            status, body, headers = 500, ApiError(500, "internal_error", "Internal server error").body(), {}
        if body is None:
            self.send_response(status)
            self.send_header("Content-Length", "0")
            for k, v in headers.items():
                self.send_header(k, v)
            self.end_headers()
        else:
            self.send_plain(status, json.dumps(body).encode(), "application/json; charset=utf-8", headers)

    def send_media(self, name):
        found = content.media(name)
        if found is None:
            return self.send_plain(404, b"not found\n")
        data, ctype = found
        ranged = re.match(r"bytes=(\d*)-(\d*)$", self.headers.get("Range") or "")
        if ranged and (ranged.group(1) or ranged.group(2)) and data:
            first, last = ranged.groups()
            if first:
                start, end = int(first), min(int(last) if last else len(data) - 1, len(data) - 1)
            else:
                start, end = max(0, len(data) - int(last)), len(data) - 1
            if start > end:
                return self.send_plain(416, b"", ctype, {"Content-Range": "bytes */%d" % len(data)})
            return self.send_plain(206, data[start:end + 1], ctype, {
                "Content-Range": "bytes %d-%d/%d" % (start, end, len(data)), "Accept-Ranges": "bytes"})
        self.send_plain(200, data, ctype, {"Accept-Ranges": "bytes"})


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the app's REST backend (not the real service).")
    parser.add_argument("--port", type=int, default=8443, help="port on 127.0.0.1; 0 picks a free one")
    parser.add_argument("--token-ttl", type=int, default=7200, help="access token lifetime in seconds")
    parser.add_argument("--db", help="sqlite file that keeps the state across runs (default: memory only)")
    parser.add_argument("--verbose", action="store_true", help="log each request on stderr")
    cfg = parser.parse_args()
    cfg.secret = secrets.token_bytes(32)
    server = ThreadingHTTPServer(("127.0.0.1", cfg.port), Handler)
    server.daemon_threads = True
    server.cfg, server.state = cfg, State(cfg.db)
    content.load(os.path.join(os.path.dirname(os.path.abspath(__file__)), "catalogue.json"))
    server.tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    here = os.path.dirname(os.path.abspath(__file__))
    server.tls.load_cert_chain(os.path.join(here, "cert.pem"), os.path.join(here, "key.pem"))
    print("listening 127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
