/* Stand-in for ksoap2's PropertyInfo (see org.ksoap2.SoapEnvelope): one named, typed parameter. */
package org.ksoap2.serialization;

public class PropertyInfo {
    private String name;
    private Object value;
    /**
     * String here; ksoap2's PropertyInfo defaults to Object.
     */
    private Object type = String.class;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Object getValue() { return value; }
    public void setValue(Object value) { this.value = value; }
    public Object getType() { return type; }
    public void setType(Object type) { this.type = type; }
}
