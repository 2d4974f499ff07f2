// Stand-in for the outside device-id SDK's listener type; no member of it is called here.
package com.bun.supplier;

public interface SupplierListener {
}
