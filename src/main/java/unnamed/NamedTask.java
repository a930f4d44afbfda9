/*
 * Task that passes its group and name to BaseTask and adds no behavior.
 */
package unnamed;

public final class NamedTask extends BaseTask {

   public NamedTask(TaskGroup group, String name) {
      super(group, name);
   }
}
