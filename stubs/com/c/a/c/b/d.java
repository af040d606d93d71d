// Stands in for the shrunk xUtils HttpRequest.HttpMethod.
package com.c.a.c.b;

public enum d {
    POST
}
