# Stand-in for the programme's server, which can't be had here: it serves the two calls that
# the app's server_calls makes, from a JSON file of patients held in memory. It checks no token.
#   python3 stubs/patient_server.py PORT stubs/patients.json
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlparse


class Handler(BaseHTTPRequestHandler):
    def answer(self, value):
        body = json.dumps(value).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        if urlparse(self.path).path != "/api/Patients":
            return self.send_error(404)
        self.answer(patients)

    def do_POST(self):
        if self.path != "/api/Patients/Save":
            return self.send_error(404)
        request = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        for row in patients:
            if str(row["Id"]) == str(request.get("Id")):
                row["IsConsentGiven"] = request.get("IsConsentGiven")
                row["HivStatus"] = request.get("HivStatus")
                return self.answer({"Message": ""})
        self.answer({"Message": "No patient with Id %s" % request.get("Id")})


if __name__ == "__main__":
    with open(sys.argv[2]) as f:
        patients = json.load(f)
    HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
