package com.eltaren.util;

import com.eltaren.exception.SystemFatalException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to allow annotation-driven implementation of command-line programs
 * Use as follows: Create a class that extends CommandLineApp with a main function like so:
 * <code>
 * public class MyApp extends CommandLineApp {
 * ...
 *      public static void main(String args[]) throws Exception {
 *         doMain(args, MyApp.class);
 *      }
 * ...
 * }
 * </code>
 * Then in the MyApp class, make static functions all annotated with
 * &#064;CommandLineMethod. The rest is taken care of for you! Make sure your static
 * methods parameters are annotated with &#064;CommandLineArg attributes, and if the argument
 * is optional, supply a default value. If the argument is required, omit the default value.
 */
public abstract class CommandLineApp {

   /**
    * Creates a new instance of CommandLineApp
    */
   protected CommandLineApp() {
   }


   /**
    * This function does the work of executing the given function (determined by the
    * command name passed by the caller). If no command was passed or the command is
    * unknown, then usage() will be called.
    *
    * If you want a better description of your application, you can override the main
    * method, do your set-up, then call CommandLineApp.doMain.
    */
   protected static void doMain(String[] args, Class<? extends Object> ctx) throws Exception {
      // No arguments prints usage and returns normally, without running any command.
      if (args.length == 0) {
         usage(ctx);
         return;
      }

      // The name is matched exactly as typed first, then lower-cased for an exact,
      // case-sensitive match against lower-case annotated names.
      String funcName = args[0].toLowerCase();
      Method meth = getCommandMethod(ctx, args[0]);
      if (meth == null) {
         meth = getCommandMethod(ctx, funcName);
      }

      if (meth != null) {
         ArgumentDescriptor[] defaults = getArgumentNames(meth);
         // If a user-supplied value is invalid, raise an error
         for (int i = 1; i < args.length; ++i) {
            // Every later token beginning with '-' must exactly match a declared argument name,
            // case-sensitively.
            if (args[i].startsWith("-")) {
               if (!argumentMatch(args[i].substring(1), defaults)) {
                  throw new SystemFatalException("Unknown argument '" + args[i] + "'!");
               }
            }
         }
         // Parse all of the values before we execute
         // If any syntax errors occur here then we won't get to execute anything
         for (ArgumentDescriptor current: defaults) {
            // All values are converted before the method runs, so a bad value fails before the
            // command has any effect.
            current.setValue(extractValue(args, "-" + current.getName().toLowerCase(), current, defaults));
            // Only String values can equal "", so this check applies to String arguments with no
            // default and no value given.
            if (current.getValue().equals("") && !current.getEmptyAllowed()) {
               throw new SystemFatalException("Expected a value for argument " + current.getName() + "!");
            }
         }

         // Checked after parsing, so argument errors are reported before this one.
         if (!Modifier.isStatic(meth.getModifiers())) {
            throw new Exception("Method is not static!");
         }
         // Values are passed in parameter declaration order, matching the descriptor array.
         Object[] funcParams = new Object[defaults.length];
         for (int i = 0; i < defaults.length; ++i) {
            funcParams[i] = defaults[i].getValue();
         }
         // Null target because the method is static; a non-null return value is printed.
         Object o = meth.invoke(null, funcParams);
         if (o != null) {
            System.out.println(o.toString());
         }
      } else {
         System.out.println("Unrecognized command '" + funcName + "'!");
         usage(ctx);
      }
   }

   /**
    * Exact, case-sensitive comparison against the trimmed names.
    */
   private static boolean argumentMatch(String arg, ArgumentDescriptor[] descs) {
      for (ArgumentDescriptor cur : descs) {
         if (cur.getName().equals(arg)) {
            return true;
         }
      }
      return false;
   }

   /**
    * The first occurrence of the flag wins; the flag is compared case-insensitively. If it is
    * absent the default is converted instead.
    */
   private static Object extractValue(String[] args, String argName, ArgumentDescriptor curArg, ArgumentDescriptor[] defaults) {
      for (int i = 0; i < args.length; ++i) {
         if (args[i].toLowerCase().equals(argName)) {
            // We're looking for a value for this argument
            if (Boolean.class.isAssignableFrom(curArg.getType())) {
               // Boolean flags take no value of their own
               if (i + 1 < args.length && (!args[i + 1].startsWith("-") || !argumentMatch(args[i].substring(1), defaults))) {
                  throw new SystemFatalException("Value " + args[i + 1] + " specified for " + argName + ". Boolean arguments do not take values off the command line.");
               }
               // Giving the flag flips its default value
               if (curArg.getDefault().equals("false")) {
                  return convertType("true", Boolean.class);
               } else if (curArg.getDefault().equals("true")) {
                  return convertType("false", Boolean.class);
               } else {
                  // A Boolean wrapper argument needs a default of exactly "true" or "false".
                  throw new SystemFatalException("No default value is listed for " + argName + ". Boolean arguments must have a default value.");
               }
            } else {
               // If this is the last argument, there is no value for it
               if (i + 1 < args.length) {
                  // if it has a value, then it either begins with a "-" or not
                  // if it begins with a "-", and the "-" denotes another command argument,
                  // then an error should be thrown, otherwise, just return it
                  if (args[i + 1].startsWith("-") && argumentMatch(args[i].substring(1), defaults)) {
                     throw new SystemFatalException("Expected a value for specified argument " + argName);
                  }
                  // The next token is converted to the parameter type and returned.
                  return convertType(args[i + 1], curArg.getType());
               } else {
                  throw new SystemFatalException("Expected a value for specified argument " + argName);
               }
            }
         }
      }
      // A required argument has default "": for String this gives "" and the empty check in
      // doMain, while for numeric types the conversion throws.
      return convertType(curArg.getDefault(), curArg.getType());
   }

   /**
    * Primitive types are not assignable to Boolean or Number, so int, boolean and the like reach
    * the isPrimitive branch.
    */
   private static Object convertType(String strval, Class<? extends Object> type) {
      if (type == String.class) {
         return strval;
      } else if (Boolean.class.isAssignableFrom(type)) {
         // Boolean.valueOf yields true only for "true" in any case; any other text gives false.
         return Boolean.valueOf(strval);
      } else if (Number.class.isAssignableFrom(type)) {
         try {
            // Number types are built through their static valueOf(String), e.g.
            // Integer.valueOf("42") gives 42.
            Method meth = type.getMethod("valueOf", String.class);
            if (meth != null) {
               return meth.invoke(null, strval);
            }
         } catch (Exception ex) {
            // Reflection and parse failures are rethrown unchecked with the original as the cause.
            throw new RuntimeException(ex);
         }
      } else if (type.isPrimitive()) {
         String typeName = type.getSimpleName();
         if (typeName.equals("int")) {
            return Integer.parseInt(strval);
         } else if (typeName.equals("long")) {
            return Long.parseLong(strval);
         } else if (typeName.equals("float")) {
            return Float.parseFloat(strval);
         } else if (typeName.equals("double")) {
            return Double.parseDouble(strval);
         } else if (typeName.equals("boolean")) {
            return Boolean.parseBoolean(strval);
         } else if (typeName.equals("char")) {
            // Only the first character is used; an empty string throws.
            return strval.charAt(0);
         } else if (typeName.equals("byte")) {
            return Byte.parseByte(strval);
         } else if (typeName.equals("short")) {
             return Short.parseShort(strval);
         }
      }
      // Reached for unsupported types and for Number types whose conversion path falls through.
      throw new SystemFatalException("Unhandled argument type - " + type.getCanonicalName());
   }

   /**
    * Formats the list of commands, their arguments, and their descriptions in the current
    * class to stdout. For example, if we had a class Test with a method a(int argOne, int argTwo)
    * it's usage would look like: 
    * <pre>
    *    a &lt;-argOne&gt; &lt;-argTwo&gt;
    *       Repeats the given arguments
    * </pre>
    * Assuming that the annotations had the following identifiers
    * <code>
    * &#064;CommandLineArg(name="argOne")
    * int argOne;
    * &#064;CommandLineArg(name="argTwo")
    * int argTwo;
    * &#064;CommandLineMethod(name="a", description="Repeats the given arguments")
    * </code>
    * CommandLineArg may have def="[default]" to specify the default value for the arg,
    * and CommandLineArg may have the emptyAllowed=[true|false] to indicate whether empty values
    * are allowed. CommandLineArg.emptyAllowed defaults to false.
    *
    * @param ctx The context in which we're searching for commands
    */
   protected static void usage(Class<? extends Object> ctx) {
      System.out.println(ctx.getSimpleName() + " <command> [args...]");
      System.out.println("where command is one of:");
      for (CommandLineMethod meth : getCommands(ctx)) {
         System.out.print("  " + meth.name() + " ");
         // Figure out it's arguments...
         Method meth2 = getCommandMethod(ctx, meth.name());
         Class[] params = meth2.getParameterTypes();
         ArgumentDescriptor[] descs = getArgumentNames(meth2);
         if (descs.length != params.length) {
            throw new SystemFatalException("The arguments described in the annotation do not match the actual args for the method '" + meth2.getName() + "'");
         }

         for (int i = 0; i < params.length; ++i) {
            ArgumentDescriptor desc = descs[i];
               String argFormatting = "<>";
               // A non-empty default marks the argument optional: default "10" prints "[-name
               // {10}]", no default prints "<-name>".
               if (!desc.getDefault().equals("")) {
                  // Not required
                  argFormatting = "[]";
               }
               System.out.print(argFormatting.charAt(0));
               System.out.print("-" + desc.getName());
               if (!desc.getDefault().equals("")) {
                  System.out.print(" {" + desc.getDefault() + "}");
               }
               System.out.print(argFormatting.charAt(1));
               if (i < params.length - 1) {
                  System.out.print(" ");
               }
         }
         System.out.println();
         System.out.println("    " + meth.description());
      }
   }

   /**
    * Gets the list of argument names for the specified method
    * @param meth The method to return arguments for
    * @return A list of argument names as well as description text and other important details
    */
   private static ArgumentDescriptor[] getArgumentNames(Method meth) {
      Class[] params = meth.getParameterTypes();
      ArgumentDescriptor[] ret = new ArgumentDescriptor[params.length];
      Annotation[][] annoAnnos = meth.getParameterAnnotations();
      for (int i = 0; i < annoAnnos.length; ++i) {
         for (int j = 0; j < annoAnnos[i].length; ++j) {
            Annotation curAnno = annoAnnos[i][j];
            if (curAnno instanceof CommandLineArg) {
               CommandLineArg curArg = (CommandLineArg)curAnno;
               ret[i] = new ArgumentDescriptor(curArg, params[i]);
            }
         }
         if (ret[i] == null) {
            // Parameters without @CommandLineArg get a synthetic name such as "arg0_int" and an
            // empty default, so they are required.
            ret[i] = new ArgumentDescriptor("arg" + i + "_" + params[i].getSimpleName(), "", params[i]);
         }
      }
      return ret;
   }

   /**
    * Finds the list of annotated methods in the specified context
    * @param ctx The context to search
    * @return A list of annotated methods
    */
   protected static List<CommandLineMethod> getCommands(Class<? extends Object> ctx) {
      ArrayList<CommandLineMethod> commands = new ArrayList<CommandLineMethod>();
      // getMethods returns public methods only, including inherited ones, in no guaranteed order.
      for (Method cur : ctx.getMethods()) {
         if (cur.isAnnotationPresent(CommandLineMethod.class)) {
            commands.add(cur.getAnnotation(CommandLineMethod.class));
         }
      }
      return commands;
   }

   /**
    * Finds the method annotated as the command with the specified name
    * @param ctx The context to search
    * @param command The name of the command to search for
    * @return The method, or null if no such command exists
    */
   protected static Method getCommandMethod(Class<? extends Object> ctx, String command) {
      for (Method cur : ctx.getMethods()) {
         if (cur.isAnnotationPresent(CommandLineMethod.class)) {
            CommandLineMethod annotation = cur.getAnnotation(CommandLineMethod.class);
            // The first method with the exact name wins; later methods with the same name cannot
            // be reached.
            if (annotation.name().equals(command)) {
               return cur;
            }
         }
      }
      return null;
   }

   /**
    * Finds a command with the specified name annotated in the given context
    * @param ctx The context to search
    * @param command The name of the command to search for
    * @return The CommandLineMethod or null if no such CommandLineMethod exists
    */
   protected static CommandLineMethod getCommand(Class<? extends Object> ctx, String command) {
      // Same lookup as getCommandMethod, but returns the annotation instead of the method.
      for (Method cur : ctx.getMethods()) {
         if (cur.isAnnotationPresent(CommandLineMethod.class)) {
            CommandLineMethod annotation = cur.getAnnotation(CommandLineMethod.class);
            if (annotation.name().equals(command)) {
               return annotation;
            }
         }
      }
      return null;
   }

}
