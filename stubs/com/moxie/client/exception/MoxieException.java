// Stand-in for Moxie (com.moxie.client, third-party data import): an import error.
package com.moxie.client.exception;

public class MoxieException extends Exception {
}
