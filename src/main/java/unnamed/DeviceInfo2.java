/*
 * Immutable description of a device with nine fields: architecture, model, core count, RAM, disk
 * space, simulator flag, state, manufacturer and model class. It has value-based equality, a
 * matching hash and a readable string form. equals and hashCode cover the same nine fields, so
 * equal objects produce equal hashes.
 */
package unnamed;

public final class DeviceInfo2 extends AbstractDevice {
   public final int arch;
   public final int cores;
   public final long diskSpace;
   public final String manufacturer;
   public final String model;
   public final String modelClass;
   public final long ram;
   public final boolean simulator;
   public final int state;

   public DeviceInfo2(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
      this.arch = arch;
      this.model = model;
      this.cores = cores;
      this.ram = ram;
      this.diskSpace = diskSpace;
      this.simulator = simulator;
      this.state = state;
      this.manufacturer = manufacturer;
      this.modelClass = modelClass;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof AbstractDevice) {
            DeviceInfo2 device = (DeviceInfo2)(AbstractDevice)other;
            int otherArch = device.arch;
            // model, manufacturer and modelClass are compared with equals, and hashCode calls
            // hashCode on them, so all three must be non-null.
            if (this.arch == otherArch && this.model.equals(device.model) && this.cores == device.cores && this.ram == device.ram && this.diskSpace == device.diskSpace && this.simulator == device.simulator && this.state == device.state && this.manufacturer.equals(device.manufacturer) && this.modelClass.equals(device.modelClass)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The hash starts from arch ^ 1000003. Each later field is multiplied by 1000003 and then
      // XORed in. For example, arch = 1 gives a seed of 1000002.
      int hash = ((this.arch ^ 1000003) * 1000003 ^ this.model.hashCode()) * 1000003 ^ this.cores;
      hash *= 1000003;
      long ram = this.ram;
      long diskSpace = this.diskSpace;
      // Each long is folded to an int by XORing its high and low halves, as Long.hashCode does.
      // The boolean maps to 1231 or 1237, as Boolean.hashCode does.
      int result = (((((hash ^ (int)(ram ^ ram >>> 32)) * 1000003 ^ (int)(diskSpace ^ diskSpace >>> 32)) * 1000003 ^ (this.simulator ? 1231 : 1237)) * 1000003 ^ this.state) * 1000003 ^ this.manufacturer.hashCode()) * 1000003;
      // modelClass is XORed in last, with no further multiply.
      return this.modelClass.hashCode() ^ result;
   }

   @Override
   public final String toString() {
      // The output is labelled "Device{" whatever the class name. modelClass and the closing brace
      // are appended by the helper below.
      StringBuilder builder = (new StringBuilder("Device{arch=")).append(this.arch).append(", model=").append(this.model).append(", cores=").append(this.cores).append(", ram=").append(this.ram).append(", diskSpace=").append(this.diskSpace).append(", simulator=").append(this.simulator).append(", state=").append(this.state).append(", manufacturer=").append(this.manufacturer).append(", modelClass=");
      String modelClass = this.modelClass;
      return StringBuilders.appendTail(builder, modelClass, "}");
   }
}
