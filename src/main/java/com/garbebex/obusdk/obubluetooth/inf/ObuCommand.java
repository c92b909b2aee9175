/*
 * Base for command kinds that carry nothing but a fixed name, set once by the subclass constructor
 * and read back through getName.
 */
package com.garbebex.obusdk.obubluetooth.inf;

/**
 * One kind of OBU request; SdkInterface keeps one instance per kind and uses its name in logs and
 * in the error texts of the response checks.
 */
public abstract class ObuCommand {

    private final String name;

    protected ObuCommand(String name) {
        this.name = name;
    }

    /**
     * @return command name for logs and error texts
     */
    public String getName() {
        return name;
    }
}
