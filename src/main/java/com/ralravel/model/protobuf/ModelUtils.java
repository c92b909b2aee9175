/*
 * Reflection helpers over protobuf nano messages that read and write only public fields and
 * methods. listMessages walks a message tree depth-first and collects every message of a requested
 * class, wherever it is found. extend fills gaps in one message from another of the same class:
 * first the empty array, map and message fields, then the has/set/get property triples. An
 * exception on one field or property is printed and the walk goes on.
 */
package com.ralravel.model.protobuf;

import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelUtils {

    private ModelUtils() {
    }

    /**
     * Returns a new list in traversal order, empty when nano is null or nothing matches.
     */
    public static <T extends MessageNano> List<T> listMessages(MessageNano nano, Class<T> clazz) {
        ArrayList<T> messages = new ArrayList<>();
        listMessages(nano, clazz, messages);
        return messages;
    }

    @SuppressWarnings("unchecked")
    private static <T extends MessageNano> void listMessages(MessageNano nano, Class<T> clazz, List<T> messages) {
        if (nano == null) return;
        // A matching message is added without searching its own fields, so matches nested inside a
        // match are not collected.
        if (clazz.isInstance(nano)) {
            messages.add((T) nano);
        } else {
            for (Field field : nano.getClass().getFields()) {
                try {
                    Object value = field.get(nano);
                    if (value != null) {
                        // Builds the class for T[], for example Foo[].class, to spot a field that
                        // holds an array of the target type; its elements are added as they are,
                        // without recursion.
                        Class<?> target = Array.newInstance(clazz, 0).getClass();
                        if (target.isInstance(value)) {
                            messages.addAll(Arrays.asList((T[]) value));
                        } else if (value instanceof MessageNano) {
                            listMessages((MessageNano) value, clazz, messages);
                        } else if (value.getClass().isArray()) {
                            for (Object obj : (Object[]) value) {
                                if (obj instanceof MessageNano) {
                                    listMessages((MessageNano) obj, clazz, messages);
                                }
                            }
                        } else if (value instanceof Map) {
                            // Both keys and values of a map field are searched when they are
                            // messages.
                            for (Object holder : ((Map) value).entrySet()) {
                                if (holder instanceof Map.Entry) {
                                    if (((Map.Entry) holder).getKey() instanceof MessageNano) {
                                        listMessages((MessageNano) ((Map.Entry) holder).getKey(), clazz, messages);
                                    }
                                    if (((Map.Entry) holder).getValue() instanceof MessageNano) {
                                        listMessages((MessageNano) ((Map.Entry) holder).getValue(), clazz, messages);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A field that cannot be read is logged and skipped, and the remaining fields
                    // are still walked.
                    e.printStackTrace();
                }
            }
        }
    }

    // Copies into message the fields and has/set/get values present in zip but missing in message.
    public static void extend(MessageNano zip, MessageNano message) {
        // Runs only when both objects have the same runtime class; otherwise message is left
        // unchanged.
        if (zip.getClass() == message.getClass()) {
            for (Field field : message.getClass().getFields()) {
                try {
                    Object valueTo = field.get(message);
                    Object valueFrom = field.get(zip);
                    // Only array, map and message fields are copied in this pass; scalar fields
                    // are left to the has/set/get pass below.
                    if (valueFrom != null) {
                        if (valueFrom.getClass().isArray()) {
                            // Example: zip holds an array of length 2 and message holds null or
                            // length 0, so message receives the same array reference, not a copy.
                            if (Array.getLength(valueFrom) != 0 && (valueTo == null || Array.getLength(valueTo) == 0)) {
                                field.set(message, valueFrom);
                            }
                        } else if (valueFrom instanceof Map) {
                            if (((Map) valueFrom).size() > 0 && (valueTo == null || ((Map) valueTo).size() == 0)) {
                                field.set(message, valueFrom);
                            }
                        } else if (valueFrom instanceof MessageNano) {
                            // A nested message is copied only when the target's is null; an
                            // existing one is not merged.
                            if (valueTo == null) {
                                field.set(message, valueFrom);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Maps each has method to its matching setter and getter, for example hasName to
            // setName and getName.
            Map<Method, Method[]> extensions = new HashMap<>();
            Method[] methods = message.getClass().getMethods();
            for (Method has : methods) {
                String name = has.getName();
                // The uppercase check after "has" keeps out names such as hashCode.
                if (name.startsWith("has") && name.length() > 3 && Character.isUpperCase(name.charAt(3))) {
                    for (Method set : methods) {
                        if (set.getName().equals("set" + name.substring(3))) {
                            for (Method get : methods) {
                                if (get.getName().equals("get" + name.substring(3))) {
                                    extensions.put(has, new Method[]{set, get});
                                }
                            }
                        }
                    }
                }
            }
            // HashMap iteration order is unspecified, so properties are copied in no fixed order.
            for (Map.Entry<Method, Method[]> extension : extensions.entrySet()) {
                try {
                    // A value is copied only when zip has it and message does not, by passing
                    // zip's getter result to message's setter.
                    if ((boolean) extension.getKey().invoke(zip)) {
                        if (!(boolean) extension.getKey().invoke(message)) {
                            extension.getValue()[0].invoke(message, extension.getValue()[1].invoke(zip));
                        }
                    }
                } catch (Exception e) {
                    // A failing property is logged, and the rest are still processed.
                    e.printStackTrace();
                }
            }
        }
    }

}
