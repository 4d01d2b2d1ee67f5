// Stand-in for Minecraft.
package net.minecraft.client.entity;
public class EntityPlayerSP { public boolean func_70089_S () { return true; } }
