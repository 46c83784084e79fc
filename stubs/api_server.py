# Stand-in for the catalog API server (BuildConfig.API_URL): localhost:8090, under /api/v1/.
import json
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, parse_qsl, urlsplit

ADDONS = [{"id": i, "title": t, "image": "%d.png" % i} for i, t in
          enumerate(["Castle", "Forest", "Sand Castle", "Village", "Ice Castle", "Castle Town"], 1)]


def page(query, number, size=2):
    found = [a for a in ADDONS if query.lower() in a["title"].lower()]
    return {"data": found[(number - 1) * size:number * size], "currentPage": number,
            "lastPage": -(-len(found) // size) or 1}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        args = dict(parse_qsl(url.query))
        if url.path.endswith("/initial-request"):
            body = {"addons": page("", 1)}
        else:
            body = page(args.get("query", ""), int(args.get("page", 1)))
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())

    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers["Content-Length"])).decode())
        print(self.headers["X-UUID"], form.get("message"), form.get("params[]"), flush=True)
        self.send_response(204)
        self.end_headers()


HTTPServer(("localhost", 8090), Handler).serve_forever()
