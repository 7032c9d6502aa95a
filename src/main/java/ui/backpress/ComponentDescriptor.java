/*
 * Pairs a component class with the arguments later passed to its newInstance factory or its
 * updateUI.
 */
package ui.backpress;

public class ComponentDescriptor {
    private final Class componentClass;
    private final Object[] args;

    public ComponentDescriptor(Class componentClass, Object... args) {
        this.componentClass = componentClass;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    public Class getComponentClass() {
        return componentClass;
    }
}
